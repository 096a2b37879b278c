/*
 * Pages a shop list filtered by title from VideoModel and hands each SelectShopBean to the view's
 * getData. page and size go out as text, so page 1 with size 10 is sent as "1" and "10". Nothing
 * is delivered on failure or when no view is attached.
 */
package com.lm.lanyi.video.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.bean.SelectShopBean;
import com.lm.lanyi.video.mvp.Contract.SelectShopContract;
import com.lm.lanyi.video.mvp.model.VideoModel;

public class SelectShopPresenter extends BasePresenter<SelectShopContract.View> implements SelectShopContract.Presenter {
    @Override
    public void getData( String title,int page, int size) {
        VideoModel.getInstance().selectShopList( title,page + "", size + "", new BaseObserver<BaseResponse, SelectShopBean>(mView, SelectShopBean.class, false) {
            @Override
            protected void onSuccess(SelectShopBean bean) {
                if (mView != null) {
                    mView.getData(bean);
                }
            }
        });
    }
}
