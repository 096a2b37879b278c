/*
 * Uploads a cover image through UtilModel and passes the first returned entry to a Callback.
 * Separately, it sends a cover, address and coordinates to VideoModel.kaiBo and hands the returned
 * KaiBoBean to the view. The upload uses the lm network package's BaseObserver, which takes only
 * the view, while kaiBo uses the okgo one with a result class.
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
import com.lm.lanyi.video.bean.KaiBoBean;
import com.lm.lanyi.video.mvp.Contract.KaiBoContract;
import com.lm.lanyi.video.mvp.model.VideoModel;

public class KaiBoPresenter extends BasePresenter<KaiBoContract.View> implements KaiBoContract.Presenter {
    @Override
    public void uploadImg(String path, Callback callback) {
        // The access token is read from App.model at call time and sent with the file path.
        UtilModel.instance().upload(path, App.model.getAccess_token(), new com.lm.lanyi.component_base.network.lm.BaseObserver<com.lm.lanyi.component_base.network.lm.BaseResponse<UploadEntity>, UploadEntity>(mView) {
            @Override
            protected void onSuccess(UploadEntity uploadEntity) {
                // Only the first uploaded entry is passed on. An empty list means the callback is
                // never called.
                if (uploadEntity.getUpload_list().size() > 0) {
                    callback.callback(uploadEntity.getUpload_list().get(0));
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, and then the message is also written to the log.
                super.onError(e);
                Log.e("123123", "onError: " + e.getMessage());
            }
        });
    }

    @Override
    public void kaiBo(String cover, String address, String longitude, String latitude) {
        // address + "" and longitude + "" turn a null into the text "null" rather than passing null on.
        VideoModel.getInstance().kaiBo(cover, address + "", longitude + "", latitude, new BaseObserver<BaseResponse, KaiBoBean>(mView, KaiBoBean.class, false) {
            @Override
            protected void onSuccess(KaiBoBean kaiBoBean) {
                if (mView != null) {
                    mView.kaiBoSuccess(kaiBoBean);
                }
            }
        });
    }
}
