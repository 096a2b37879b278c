package com.lm.lanyi.component_base.base.mvp;

import com.lm.lanyi.component_base.base.mvc.BaseMvcAcitivity;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;

/**
 * A {@link BaseMvcAcitivity} with a presenter: createPresenter() gets createView() attached
 * before initWidget() and is detached when the screen is destroyed. Both may be null.
 */
public abstract class BaseMvpAcitivity<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>>
        extends BaseMvcAcitivity {

    protected P mPresenter;

    @Override
    protected void onViewsBound() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
    }

    public abstract P createPresenter();

    public abstract V createView();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
