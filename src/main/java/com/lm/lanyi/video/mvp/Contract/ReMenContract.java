/*
 * MVP contract with three presenter calls, each matched by a View callback: getData for a video
 * gives a ReMenMessBean, remenOrder with a String num gives a ReMenOrderBean, and pay gives a
 * ReMenPayBean.
 */
package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.video.bean.ReMenMessBean;
import com.lm.lanyi.video.bean.ReMenOrderBean;
import com.lm.lanyi.video.bean.ReMenPayBean;

public interface ReMenContract {
    interface View extends BaseContract.BaseView{
        void getDataSuccess(ReMenMessBean data);
        void remenOrderSuccess(ReMenOrderBean data);
        void paySuccess(ReMenPayBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getData(String videoId);
        void remenOrder(String videoId,String num);
        /**
         * pay takes the order_sn and the chosen pay type as Strings.
         */
        void pay(String orderSn,String payType);
    }
}
