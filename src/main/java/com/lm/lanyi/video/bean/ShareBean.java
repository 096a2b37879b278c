package com.lm.lanyi.video.bean;

/**
 * Text to share (Video/1023 for a video, Live/1017 for a room).
 */
public class ShareBean {
    private String str;

    public String getStr() {
        return str;
    }
}
