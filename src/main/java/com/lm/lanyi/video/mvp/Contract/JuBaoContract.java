/*
 * MVP contract where getData fills getDataSuccess with a JuBaoListBean, and jubao and jubaoZhiBo
 * send a video id or a room id with a reason.
 */
package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.video.bean.JuBaoListBean;

public interface JuBaoContract {
    interface View extends BaseContract.BaseView{
        void getDataSuccess(JuBaoListBean data);
        void jubaoSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
       void getData();
        void jubao(String videoId,String reason);
        void jubaoZhiBo(String roomId,String reason);
    }
}
