// Stand-in for the app-update helper (com.update.updateapp), not served here: only the members this app calls.
package com.update.updateapp.download;

/**
 * A new version as the server describes it: text, version name, download link, status and code.
 */
public class AppUpdataBean {
    private String desc;
    private String version;
    private String url;
    private int status;
    private String code;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
