package com.lm.lanyi.information.bean;

/**
 * Whether the user may publish (News/1004): status "1" = yes, otherwise msg says why not.
 */
public class PublishCheckEntity {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
