/*
 * Pages the shop list for the user given by seeUid and reuses SelectShopContract, so any
 * SelectShopContract view can show it through the same getData callback. It differs from the
 * select-shop loader only in the VideoModel call it makes. page and size are sent as decimal text.
 */
package com.lm.lanyi.video.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.bean.SelectShopBean;
import com.lm.lanyi.video.mvp.Contract.SelectShopContract;
import com.lm.lanyi.video.mvp.model.VideoModel;

public class ShopChuangPresenter extends BasePresenter<SelectShopContract.View> implements SelectShopContract.Presenter {
    @Override
    public void getData( String seeUid,int page, int size) {
        VideoModel.getInstance().shopChuangList( seeUid,page + "", size + "", new BaseObserver<BaseResponse, SelectShopBean>(mView, SelectShopBean.class, false) {
            @Override
            protected void onSuccess(SelectShopBean bean) {
                if (mView != null) {
                    mView.getData(bean);
                }
            }
        });
    }
}
