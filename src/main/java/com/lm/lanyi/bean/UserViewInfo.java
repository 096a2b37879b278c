/*
 * Wraps one picture address for the preview library, which reads it back through getUrl.
 */
package com.lm.lanyi.bean;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One picture of the full-screen preview.
 */
public class UserViewInfo implements IThumbViewInfo {
    private final String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
