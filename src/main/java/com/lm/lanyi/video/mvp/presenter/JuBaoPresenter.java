/*
 * Fetches the list of report reasons and submits reports against a video or a live room through
 * VideoModel. Each call wraps its reply in a BaseObserver bound to the view, and the view is told
 * only after a successful reply.
 */
package com.lm.lanyi.video.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.bean.JuBaoListBean;
import com.lm.lanyi.video.mvp.Contract.JuBaoContract;
import com.lm.lanyi.video.mvp.model.VideoModel;

public class JuBaoPresenter extends BasePresenter<JuBaoContract.View> implements JuBaoContract.Presenter {
    @Override
    public void getData() {
        // No arguments are sent; the whole list comes back in one JuBaoListBean.
        VideoModel.getInstance().juBaoList(new BaseObserver<BaseResponse, JuBaoListBean>(mView, JuBaoListBean.class, false) {
            @Override
            protected void onSuccess(JuBaoListBean bean) {
                // The null check skips delivery when no view is attached at reply time.
                if (mView != null) {
                    mView.getDataSuccess(bean);
                }
            }
        });
    }

    @Override
    public void jubao(String videoId, String reason) {
        // The reply body is typed as Object and ignored. A success only triggers jubaoSuccess, the
        // same callback jubaoZhiBo uses.
        VideoModel.getInstance().juBao(videoId, reason, new BaseObserver<BaseResponse, Object>(mView, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                if (mView != null) {
                    mView.jubaoSuccess();
                }
            }
        });
    }

    /**
     * Same reason as jubao, for a room, aimed at the live stream report endpoint.
     */
    @Override
    public void jubaoZhiBo(String roomId, String reason) {
        VideoModel.getInstance().jubaoZhiBo(roomId, reason, new BaseObserver<BaseResponse, Object>(mView, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                if (mView != null) {
                    mView.jubaoSuccess();
                }
            }
        });
    }
}
