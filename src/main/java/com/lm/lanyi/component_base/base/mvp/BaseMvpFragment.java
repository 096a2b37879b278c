package com.lm.lanyi.component_base.base.mvp;

import com.lm.lanyi.component_base.base.mvc.BaseMvcFragment;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;

/**
 * A {@link BaseMvcFragment} with a presenter: createPresenter() gets createView() attached before
 * the first initWidget() and is detached when the fragment is destroyed. Both may be null.
 */
public abstract class BaseMvpFragment<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>>
        extends BaseMvcFragment {

    protected P mPresenter;

    @Override
    protected void onViewsBound() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(createView());
            }
        }
    }

    public abstract P createPresenter();

    public abstract V createView();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
