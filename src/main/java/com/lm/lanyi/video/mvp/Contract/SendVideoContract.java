package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.callback.Callback;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;

public interface SendVideoContract {
    public interface View extends BaseContract.BaseView{
        void sendSuccess();
    }
    public interface  Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Amount, width and heiht are passed as Strings, not numbers.
         */
        void sendVideo(String userId,String url,String cover,String desc,String amount,String width,String heiht,String productId);
        void uploadImg(String fileName, Callback callBack);
    }
}
