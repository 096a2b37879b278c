/*
 * MVP contract for a paged lookup, where getData takes a title, a page and a pageSize, and the
 * view receives a SelectShopBean.
 */
package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.video.bean.SelectShopBean;

public interface SelectShopContract {
    public interface View extends BaseContract.BaseView {
        void getData(SelectShopBean data);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String title,int page,int pageSize);
    }
}
