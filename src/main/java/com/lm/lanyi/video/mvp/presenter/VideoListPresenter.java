/*
 * Backs a video list view. It loads feed pages, single video details, a user's own or liked videos
 * and a video's comments. It also sends likes, comments, follows and share requests, all through
 * the VideoModel singleton. Every call wraps its reply in a BaseObserver bound to the attached
 * view and calls one view method on success only, skipping it when no view is attached. Several
 * actions share callbacks: both like calls and sendMessage report through dianZanSuccess, and the
 * feed and user pages both use getData.
 */
package com.lm.lanyi.video.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.bean.MessageListBean;
import com.lm.lanyi.video.bean.ShareBean;
import com.lm.lanyi.video.bean.VideoListBean;
import com.lm.lanyi.video.mvp.Contract.VideoListContract;
import com.lm.lanyi.video.mvp.model.VideoModel;

public class VideoListPresenter extends BasePresenter<VideoListContract.View> implements VideoListContract.Presenter {


    @Override
    public void getData(String type, String page, String size) {
        // type, page and size arrive already as text and are forwarded unchanged, unlike
        // loadVideoDataMe and loadVideoDataLike, which convert ints.
        VideoModel.getInstance().videoList(type, page, size, new BaseObserver<BaseResponse, VideoListBean>(mView, VideoListBean.class, false) {
            @Override
            protected void onSuccess(VideoListBean bean) {
                if (mView != null) {
                    mView.getData(bean);
                }
            }
        });
    }

    @Override
    public void getVideoData(String videoId) {
        // The reply is parsed as the nested VideoListBean.DataDTO type and goes to getVideoData
        // rather than getData.
        VideoModel.getInstance().videoDetails(videoId, new BaseObserver<BaseResponse, VideoListBean.DataDTO>(mView, VideoListBean.DataDTO.class, false) {
            @Override
            protected void onSuccess(VideoListBean.DataDTO dataDTO) {
                if (mView != null) {
                    mView.getVideoData(dataDTO);
                }
            }
        });
    }

    @Override
    public void loadVideoDataMe(String userId, int page, int size) {
        // Makes the same request as VideoGridPresenter.loadVideoDataMe but without refresh
        // handling. The result reaches the same getData as feed pages, so the view receives both
        // kinds of page through one callback.
        VideoModel.getInstance().myVideo(userId, page + "", size + "", new BaseObserver<BaseResponse, VideoListBean>(mView, VideoListBean.class, false) {
            @Override
            protected void onSuccess(VideoListBean bean) {
                if (mView != null) {
                    mView.getData(bean);
                }
            }
        });
    }

    @Override
    public void loadVideoDataLike(String userId, int page, int size) {
        VideoModel.getInstance().likeVideo(userId, page + "", size + "", new BaseObserver<BaseResponse, VideoListBean>(mView, VideoListBean.class, false) {
            @Override
            protected void onSuccess(VideoListBean bean) {
                if (mView != null) {
                    mView.getData(bean);
                }
            }
        });
    }

    @Override
    public void dianZan(String videoId, String type) {
        // type is forwarded as given, so whether this likes or unlikes depends on the value the
        // view supplies.
        VideoModel.getInstance().videoDianZan(videoId, type, new BaseObserver<BaseResponse, Object>(mView, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                if (mView != null) {
                    mView.dianZanSuccess();
                }
            }
        });
    }

    @Override
    public void messageDianZan(String commentId, String type) {
        VideoModel.getInstance().messageDianZan(commentId, type, new BaseObserver<BaseResponse, Object>(mView, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                if (mView != null) {
                    mView.dianZanSuccess();
                }
            }
        });
    }

    @Override
    public void sendMessage(String videoId, String comment) {
        // A posted comment reports through dianZanSuccess, the same callback as the two like
        // calls, so the view cannot tell them apart by callback.
        VideoModel.getInstance().sendMessage(videoId, comment, new BaseObserver<BaseResponse, Object>(mView, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                if (mView != null) {
                    mView.dianZanSuccess();
                }
            }
        });
    }

    @Override
    public void messageList(String videoId, String page, String size) {
        // Comment paging takes page and size as text, as getData does.
        VideoModel.getInstance().messageList(videoId, page, size, new BaseObserver<BaseResponse, MessageListBean>(mView, MessageListBean.class, false) {
            @Override
            protected void onSuccess(MessageListBean messageListBean) {
                if (mView != null) {
                    mView.messageList(messageListBean);
                }
            }
        });
    }

    @Override
    public void shareMess(String videoId) {
        VideoModel.getInstance().videoShare(videoId, new BaseObserver<BaseResponse, ShareBean>(mView, ShareBean.class, false) {
            @Override
            protected void onSuccess(ShareBean shareBean) {
                if (mView != null) {
                    // Only the string from getStr reaches the view; the rest of the ShareBean is
                    // not passed on.
                    mView.shareMessSuccess(shareBean.getStr());
                }
            }
        });
    }

    @Override
    public void guanzhu(String followUid, String type) {
        // Sends the same follow request as the other presenters in this package and reports
        // through guanZhuSuccess.
        VideoModel.getInstance().guanzhu(followUid, type, new BaseObserver<BaseResponse, Object>(mView, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                if (mView != null) {
                    mView.guanZhuSuccess();
                }
            }
        });
    }
}
