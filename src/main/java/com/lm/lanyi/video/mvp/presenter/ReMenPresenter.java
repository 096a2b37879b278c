/*
 * Runs three VideoModel requests for the ReMen screens. getData fetches a video's ReMenMessBean,
 * remenOrder creates an order for a given num, and pay settles an order by its order_sn with a
 * chosen payType. Each request reports to its own view callback, and only on success.
 */
package com.lm.lanyi.video.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.bean.ReMenMessBean;
import com.lm.lanyi.video.bean.ReMenOrderBean;
import com.lm.lanyi.video.bean.ReMenPayBean;
import com.lm.lanyi.video.mvp.Contract.ReMenContract;
import com.lm.lanyi.video.mvp.model.VideoModel;

public class ReMenPresenter extends BasePresenter<ReMenContract.View> implements ReMenContract.Presenter {
    @Override
    public void getData(String videoId) {
        // Only the videoId is sent, and the reply is delivered whole as a ReMenMessBean.
        VideoModel.getInstance().remenMess(videoId, new BaseObserver<BaseResponse, ReMenMessBean>(mView, ReMenMessBean.class, false) {
            @Override
            protected void onSuccess(ReMenMessBean bean) {
                if (mView != null) {
                    mView.getDataSuccess(bean);
                }
            }
        });
    }

    /**
     * The num value is passed through unchanged. The resulting ReMenOrderBean goes to the view.
     */
    @Override
    public void remenOrder(String videoId, String num) {
        VideoModel.getInstance().remenOrder(videoId, num, new BaseObserver<BaseResponse, ReMenOrderBean>(mView, ReMenOrderBean.class, false) {
            @Override
            protected void onSuccess(ReMenOrderBean bean) {
                if (mView != null) {
                    mView.remenOrderSuccess(bean);
                }
            }
        });
    }

    /**
     * Pays the order_sn that remenOrder returned, so pay is expected to follow it.
     */
    @Override
    public void pay(String orderSn, String payType) {
        // orderSn and payType are forwarded as given, and the ReMenPayBean reply goes to
        // paySuccess unchanged.
        VideoModel.getInstance().remenPay(orderSn, payType, new BaseObserver<BaseResponse, ReMenPayBean>(mView, ReMenPayBean.class, false) {
            @Override
            protected void onSuccess(ReMenPayBean bean) {
                // If no view is attached when the reply arrives, the result is dropped.
                if (mView != null) {
                    mView.paySuccess(bean);
                }
            }
        });
    }
}
