package com.lm.lanyi.information.bean;

/**
 * The news item just published (News/1005).
 */
public class PublishResult {
    private String _id;

    public String get_id() {
        return _id;
    }
}
