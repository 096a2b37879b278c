/*
 * Publishes a video in two kinds of request. uploadImg sends a local file through UtilModel with
 * the current access token and returns the first stored entry through a Callback. sendVideo posts
 * the video id, URLs, title, location and goods id to VideoModel. The view hears only sendSuccess,
 * and the reply body is ignored.
 */
package com.lm.lanyi.video.mvp.presenter;

import android.util.Log;

import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.base.callback.Callback;
import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.util.UploadEntity;
import com.lm.lanyi.component_base.util.UtilModel;
import com.lm.lanyi.video.mvp.Contract.SendVideoContract;
import com.lm.lanyi.video.mvp.model.VideoModel;

public class SendVideoPresenter extends BasePresenter<SendVideoContract.View> implements SendVideoContract.Presenter {


    @Override
    public void uploadImg(String path, Callback callback) {
        UtilModel.instance().upload(path, App.model.getAccess_token(), new com.lm.lanyi.component_base.network.lm.BaseObserver<com.lm.lanyi.component_base.network.lm.BaseResponse<UploadEntity>, UploadEntity>(mView) {
            @Override
            protected void onSuccess(UploadEntity uploadEntity) {
                if (uploadEntity.getUpload_list().size() > 0) {
                    // The first entry is cast to String before being handed on. With an empty
                    // upload list the callback is never invoked.
                    callback.callback((String) uploadEntity.getUpload_list().get(0));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Logged after the base observer's own error handling has run.
                Log.e("123123", "onError: " + e.getMessage());
            }
        });
    }

    @Override
    public void sendVideo(String videoId, String videoUrl, String coverUrl, String title, String address, String longitude, String latitude, String goodsId) {
        // All eight values are forwarded unchanged, with no null-to-text conversion.
        VideoModel.getInstance().sendVideo(videoId, videoUrl, coverUrl, title, address, longitude, latitude, goodsId, new BaseObserver<BaseResponse, Object>(mView, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                if (mView != null) {
                    mView.sendSuccess();
                }
            }
        });
    }
}
