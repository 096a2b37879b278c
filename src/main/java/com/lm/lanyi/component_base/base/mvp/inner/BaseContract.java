package com.lm.lanyi.component_base.base.mvp.inner;

import android.content.Context;

/**
 * The two sides of every screen's contract.
 */
public interface BaseContract {

    interface BaseView {
        Context getContext();
    }

    interface BasePresenter<V extends BaseView> {
        void attachView(V view);

        void detachView();
    }
}
