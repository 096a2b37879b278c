package com.lm.lanyi.mine.bean;

/**
 * The user's place in the circle (Mine/1010): status "1" = member, with the circle's page url;
 * otherwise msg says why not.
 */
public class CircleBean {
    private String status;
    private String url;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }
}
