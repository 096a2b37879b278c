package com.lm.lanyi.component_base.okgo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lm.lanyi.component_base.util.utilcode.util.LogUtils;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;

/**
 * Receives one API reply (through {@link OkGoBuilder}) on the main thread. On "0000" result_data
 * is parsed into T and given to {@link #onSuccess}; another code shows result_info as a toast
 * and calls {@link #onFailed}; so does a reply that cannot be read, and a network error.
 *
 * @param <R> the envelope type, always {@link BaseResponse}
 * @param <T> the bean that result_data is parsed into
 */
public abstract class BaseObserver<R, T> {

    private static final Gson GSON = new Gson();

    private final Class<T> cls;

    public BaseObserver(Object view, Class<T> cls) {
        this(view, cls, false);
    }

    /**
     * @param view the screen or contract view the request is for; may be null
     * @param showLoading kept for the callers' form; no loading dialog is shown
     */
    public BaseObserver(Object view, Class<T> cls, boolean showLoading) {
        this.cls = cls;
    }

    protected abstract void onSuccess(T data);

    protected void onFailed() {
    }

    /**
     * @param reply the reply text, {"body": "<encrypted envelope>"}
     */
    public void onReply(String reply) {
        T data;
        try {
            JsonObject outer = GSON.fromJson(reply, JsonObject.class);
            String json = MyApi.getInstance().aesDecrypt(outer.get("body").getAsString());
            BaseResponse response = GSON.fromJson(json, BaseResponse.class);
            if (!"0000".equals(response.getResult_code())) {
                if (!TextUtils.isEmpty(response.getResult_info())) {
                    ToastUtils.showShort(response.getResult_info());
                }
                onFailed();
                return;
            }
            data = GSON.fromJson(response.getResult_data(), cls);
        } catch (RuntimeException e) {
            LogUtils.e("unreadable reply: " + reply + " " + e);
            onFailed();
            return;
        }
        onSuccess(data);
    }

    public void onNetError(Throwable e) {
        LogUtils.e("request failed: " + e);
        onFailed();
    }
}
