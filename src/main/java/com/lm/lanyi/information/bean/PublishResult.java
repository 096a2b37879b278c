package com.lm.lanyi.information.bean;

/**
 * The news item just published (News/1005) and the server's word on it.
 */
public class PublishResult {
    private String _id;
    private String msg;

    public String get_id() {
        return _id;
    }

    public String getMsg() {
        return msg;
    }
}
