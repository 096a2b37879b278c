/*
 * Paged lookup by seeUid giving a SelectShopBean. The Presenter is typed to
 * SelectShopContract.View, not to this contract's View.
 */
package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.video.bean.SelectShopBean;

public interface ShopChuangContract {
    public interface Presenter extends BaseContract.BasePresenter<SelectShopContract.View> {
        void getData(String seeUid,int page,int pageSize);
    }
    public interface View  extends BaseContract.BaseView{
        void getData(SelectShopBean data);
    }
}
