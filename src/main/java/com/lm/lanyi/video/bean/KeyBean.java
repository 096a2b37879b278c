package com.lm.lanyi.video.bean;

/**
 * IM key of the signed-in user (Video/1001).
 */
public class KeyBean {
    private String key;

    public String getKey() {
        return key;
    }
}
