package com.lm.lanyi.video.inputdialog;

import com.lm.lanyi.component_base.okgo.HttpApi;

/**
 * Image path helpers for comment and live-room pictures.
 */
public class GeneralUtil {

    /**
     * A path that already names a scheme (http, https, file, content…) is returned as it is; a
     * server-relative path such as "/upload/a.png" is joined to HttpApi.URL. null gives "".
     */
    public static String getImagePath(String path) {
        if (path == null || path.length() == 0) {
            return "";
        }
        if (path.contains("://")) {
            return path;
        }
        return HttpApi.URL + (path.startsWith("/") ? "" : "/") + path;
    }
}
