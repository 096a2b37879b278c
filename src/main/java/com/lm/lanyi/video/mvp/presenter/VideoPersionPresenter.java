/*
 * Loads a user's profile as a VideoPersionBean and follows or unfollows that user through
 * VideoModel. Each result reaches the view through getPersionSuccess or guanZhuSuccess, and only
 * when the call succeeds and a view is attached.
 */
package com.lm.lanyi.video.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.bean.VideoPersionBean;
import com.lm.lanyi.video.mvp.Contract.VideoPersionContract;
import com.lm.lanyi.video.mvp.model.VideoModel;

public class VideoPersionPresenter extends BasePresenter<VideoPersionContract.View> implements VideoPersionContract.Presenter {
    @Override
    public void getPersion(String id) {
        VideoModel.getInstance().getVideoPersion(id, new BaseObserver<BaseResponse, VideoPersionBean>(mView, VideoPersionBean.class, false) {
            @Override
            protected void onSuccess(VideoPersionBean bean) {
                if (mView != null) {
                    mView.getPersionSuccess(bean);
                }
            }
        });
    }

    @Override
    public void guanZhu(String followUid, String type) {
        // followUid and type are passed through unchanged. The reply body is ignored and no
        // profile reload happens here, so the view has to update any follow state itself.
        VideoModel.getInstance().guanzhu(followUid, type, new BaseObserver<BaseResponse, Object>(mView, Object.class, false) {
            @Override
            protected void onSuccess(Object bean) {
                if (mView != null) {
                    mView.guanZhuSuccess();
                }
            }
        });
    }
}
