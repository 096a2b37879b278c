package com.lm.lanyi.component_base.base.mvp;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;

/**
 * Holds the view while its screen lives; mView is null before attach and after detach, so replies
 * that arrive late must check it.
 */
public abstract class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
