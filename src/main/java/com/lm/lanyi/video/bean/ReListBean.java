/*
 * Holds the hot search words as a plain list of strings.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * Hot search words (Video/1026).
 */
public class ReListBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
