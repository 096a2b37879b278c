/*
 * MVP contract that loads a VideoPersionBean for a userId into getPersionSuccess and sends guanZhu
 * with a followUid and a type string, answered by guanZhuSuccess.
 */
package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.video.bean.VideoPersionBean;

public interface VideoPersionContract {
    interface View extends BaseContract.BaseView{
        void getPersionSuccess(VideoPersionBean data);
        void guanZhuSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getPersion(String userId);
        void guanZhu(String followUid,String type);
    }

}
