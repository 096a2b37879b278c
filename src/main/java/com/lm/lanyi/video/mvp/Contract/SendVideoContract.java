/*
 * MVP contract where uploadImg reports through a Callback, and sendVideo posts a video id, video
 * and cover URLs, a title, an address, coordinates and a goodsId, with sendSuccess as the view's
 * completion hook.
 */
package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.callback.Callback;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;

public interface SendVideoContract {
    public interface View extends BaseContract.BaseView{
        void sendSuccess();
    }
    public interface  Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Longitude and latitude are passed as Strings, not numbers.
         */
        void sendVideo(String videoId,String videoUrl,String coverUrl,String title,String address,String longitude,String latitude,String goodsId);
        void uploadImg(String fileName, Callback callBack);
    }
}
