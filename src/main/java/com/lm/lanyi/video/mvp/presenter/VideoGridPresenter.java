/*
 * Loads one page of a user's own videos or liked videos for a view that supports pull-to-refresh.
 * Both methods send page and size as text and pass the VideoListBean to getData. They then close
 * the refresh animation when the call was a refresh.
 */
package com.lm.lanyi.video.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.bean.VideoListBean;
import com.lm.lanyi.video.mvp.Contract.VideoGridContract;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoGridPresenter extends BasePresenter<VideoGridContract.View> implements VideoGridContract.Presenter {
    @Override
    public void loadVideoDataMe(boolean isRefresh, SmartRefreshLayout layout, String id, int page, int size) {
        VideoModel.getInstance().myVideo(id, page + "", size + "", new BaseObserver<BaseResponse, VideoListBean>(mView, VideoListBean.class, false) {
            @Override
            protected void onSuccess(VideoListBean bean) {
                if (mView != null) {
                    mView.getData(bean);
                }
                // finishRefresh runs after getData, so the list is updated before the animation
                // ends. It is not reached on failure, and layout is not null-checked, so a caller
                // passing isRefresh true must supply a layout.
                if (isRefresh) {
                    layout.finishRefresh(true);
                }
            }
        });
    }

    @Override
    public void loadVideoDataLike(boolean isRefresh, SmartRefreshLayout layout, String id, int page, int size) {
        VideoModel.getInstance().likeVideo(id, page + "", size + "", new BaseObserver<BaseResponse, VideoListBean>(mView, VideoListBean.class, false) {
            @Override
            protected void onSuccess(VideoListBean bean) {
                if (mView != null) {
                    mView.getData(bean);
                }
                if (isRefresh) {
                    layout.finishRefresh(true);
                }
            }
        });
    }

}
