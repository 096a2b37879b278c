/*
 * Upload entry point: turns a local path into a File and starts an LmHttp upload whose reply the
 * observer receives on the main thread.
 */
package com.lm.lanyi.component_base.util;

import com.lm.lanyi.component_base.network.lm.BaseObserver;
import com.lm.lanyi.component_base.network.lm.BaseResponse;
import com.lm.lanyi.component_base.network.lm.LmHttp;
import com.lm.lanyi.component_base.okgo.HttpApi;

import java.io.File;

public class UtilModel {

    private static final UtilModel INSTANCE = new UtilModel();

    public static UtilModel instance() {
        return INSTANCE;
    }

    /**
     * Uploads one file to HttpApi.URL + "/upload"; the reply lists its address.
     */
    public void upload(String path, String accessToken, BaseObserver<BaseResponse<UploadEntity>, UploadEntity> observer) {
        // subscribe starts the request. A missing or unreadable file surfaces through the
        // observer's onError, which calls onFailed.
        LmHttp.upload(HttpApi.URL + "/upload", accessToken, new File(path), UploadEntity.class).subscribe(observer);
    }
}
