package com.lm.lanyi.component_base.network.lm;

import android.text.TextUtils;

import com.lm.lanyi.component_base.util.utilcode.util.LogUtils;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscribes to a request built by {@link LmHttp}: on "0000" the parsed result_data goes to
 * {@link #onSuccess}; another code shows result_info as a toast and calls {@link #onFailed};
 * a network or parse error arrives at {@link #onError}, which calls {@link #onFailed}.
 */
public abstract class BaseObserver<R extends BaseResponse<T>, T> implements Observer<R> {

    /**
     * @param view the screen or contract view the request is for; may be null
     */
    public BaseObserver(Object view) {
    }

    protected abstract void onSuccess(T data);

    protected void onFailed() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(R response) {
        if ("0000".equals(response.getResult_code())) {
            onSuccess(response.getResult_data());
        } else {
            if (!TextUtils.isEmpty(response.getResult_info())) {
                ToastUtils.showShort(response.getResult_info());
            }
            onFailed();
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("request failed: " + e);
        onFailed();
    }

    @Override
    public void onComplete() {
    }
}
