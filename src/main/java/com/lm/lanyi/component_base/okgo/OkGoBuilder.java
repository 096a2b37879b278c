package com.lm.lanyi.component_base.okgo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Posts one message (from {@link MyApi#generateMessage}) to {@link HttpApi#BASEURL} and hands
 * the reply to a {@link BaseObserver}.
 */
public class OkGoBuilder {

    private String json = "";
    private BaseObserver<?, ?> callback;

    /**
     * A new builder for each request.
     */
    public static OkGoBuilder getInstance() {
        return new OkGoBuilder();
    }

    /**
     * The envelope class; only {@link BaseResponse} is read.
     */
    public OkGoBuilder cls(Class<?> cls) {
        return this;
    }

    public OkGoBuilder json(String json) {
        this.json = json;
        return this;
    }

    public OkGoBuilder callback(BaseObserver<?, ?> callback) {
        this.callback = callback;
        return this;
    }

    public void build() {
        final BaseObserver<?, ?> observer = callback;
        OkGo.<String>post(HttpApi.BASEURL).upJson(json).cacheMode(CacheMode.NO_CACHE).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (observer != null) {
                    observer.onReply(response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (observer != null) {
                    observer.onNetError(response.getException());
                }
            }
        });
    }
}
