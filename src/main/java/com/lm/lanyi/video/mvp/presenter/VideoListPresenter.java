package com.lm.lanyi.video.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.bean.MessageListBean;
import com.lm.lanyi.video.bean.ShareBean;
import com.lm.lanyi.video.bean.VideoListBean;
import com.lm.lanyi.video.mvp.Contract.VideoListContract;
import com.lm.lanyi.video.mvp.model.VideoModel;

/**
 * Drives the video feed together with likes, comments, sharing and following. Several actions
 * share one view callback.
 */
public class VideoListPresenter extends BasePresenter<VideoListContract.View> implements VideoListContract.Presenter {


    @Override
    public void getData(String id, String page, String size) {
        VideoModel.getInstance().videoList(id, page, size, new BaseObserver<BaseResponse, VideoListBean>(mView, VideoListBean.class, false) {
            @Override
            protected void onSuccess(VideoListBean bean) {
                if (mView != null) {
                    mView.getData(bean);
                }
            }
        });
    }

    @Override
    public void getVideoData(String id) {
        VideoModel.getInstance().videoDetails(id, new BaseObserver<BaseResponse, VideoListBean.DataDTO>(mView, VideoListBean.DataDTO.class, false) {
            @Override
            protected void onSuccess(VideoListBean.DataDTO dataDTO) {
                if (mView != null) {
                    mView.getVideoData(dataDTO);
                }
            }
        });
    }

    @Override
    public void loadVideoDataMe(String id, int page, int size) {
        VideoModel.getInstance().myVideo(id, page + "", size + "", new BaseObserver<BaseResponse, VideoListBean>(mView, VideoListBean.class, false) {
            @Override
            protected void onSuccess(VideoListBean bean) {
                if (mView != null) {
                    mView.getData(bean);
                }
            }
        });
    }

    @Override
    public void loadVideoDataLike(String id, int page, int size) {
        VideoModel.getInstance().likeVideo(id, page + "", size + "", new BaseObserver<BaseResponse, VideoListBean>(mView, VideoListBean.class, false) {
            @Override
            protected void onSuccess(VideoListBean bean) {
                if (mView != null) {
                    mView.getData(bean);
                }
            }
        });
    }

    @Override
    public void dianZan(String id, String video_id) {
        VideoModel.getInstance().videoDianZan(id, video_id, new BaseObserver<BaseResponse, Object>(mView, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                if (mView != null) {
                    mView.dianZanSuccess();
                }
            }
        });
    }

    @Override
    public void messageDianZan(String id, String target_id) {
        VideoModel.getInstance().messageDianZan(id, target_id, new BaseObserver<BaseResponse, Object>(mView, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                if (mView != null) {
                    mView.dianZanSuccess();
                }
            }
        });
    }

    @Override
    public void sendMessage(String id, String info) {
        VideoModel.getInstance().sendMessage(id, info, new BaseObserver<BaseResponse, Object>(mView, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                if (mView != null) {
                    mView.dianZanSuccess();
                }
            }
        });
    }

    @Override
    public void messageList(String id, String page, String size) {
        VideoModel.getInstance().messageList(id, page, size, new BaseObserver<BaseResponse, MessageListBean>(mView, MessageListBean.class, false) {
            @Override
            protected void onSuccess(MessageListBean messageListBean) {
                if (mView != null) {
                    mView.messageList(messageListBean);
                }
            }
        });
    }

    @Override
    public void shareMess(String id) {
        VideoModel.getInstance().videoShare(id, new BaseObserver<BaseResponse, ShareBean>(mView, ShareBean.class, false) {
            @Override
            protected void onSuccess(ShareBean shareBean) {
                if (mView != null) {
                    // Only the share text from ShareBean reaches the view, not the whole bean.
                    mView.shareMessSuccess(shareBean.getStr());
                }
            }
        });
    }

    @Override
    public void guanzhu(String id, String target_id) {
        VideoModel.getInstance().guanzhu(id, target_id, new BaseObserver<BaseResponse, Object>(mView, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                if (mView != null) {
                    mView.guanZhuSuccess();
                }
            }
        });
    }
}
