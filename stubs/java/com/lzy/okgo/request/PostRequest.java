// Stand-in for OkGo (com.lzy.net:okgo 3.x), not served here: only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose body is a JSON string. Nothing is cached, so the cache mode is only recorded.
 */
public class PostRequest<T> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private final String url;
    private String json = "";
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json == null ? "" : json;
        return this;
    }

    public PostRequest<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /**
     * Sends the request on OkHttp's threads; the callback runs on the main thread: onSuccess for
     * a 2xx reply, onError for any other reply or a transport failure.
     */
    public void execute(final StringCallback callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        OkGo.client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkGo.runOnMain(() -> callback.onError(Response.<String>error(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    OkGo.runOnMain(() -> callback.onError(Response.<String>error(null, e)));
                    return;
                } finally {
                    response.close();
                }
                if (response.isSuccessful()) {
                    OkGo.runOnMain(() -> callback.onSuccess(Response.success(body)));
                } else {
                    IOException e = new IOException("HTTP " + response.code());
                    OkGo.runOnMain(() -> callback.onError(Response.error(body, e)));
                }
            }
        });
    }
}
