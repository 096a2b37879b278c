package com.lm.lanyi.entrance.entity;

/**
 * Result of appUpdata. status 0 means the app is up to date; 1 offers the newer version, 2 forces
 * it. desc, version, url and code describe the newest version.
 */
public class AppUpdataEntity {

    private int status;
    private String desc;
    private String version;
    private String url;
    private String code;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
