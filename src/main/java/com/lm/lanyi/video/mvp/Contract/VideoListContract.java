/*
 * MVP contract for a video feed and its comments: list loading, single-video loading, comment
 * listing and posting, likes, share text and follow-state changes, each sent by a presenter call.
 * Most calls have a matching View callback, but messageDianZan, loadVideoDataMe and
 * loadVideoDataLike do not.
 */
package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.video.bean.MessageListBean;
import com.lm.lanyi.video.bean.VideoListBean;

public interface VideoListContract {
    interface View extends BaseContract.BaseView{
        void getData(VideoListBean data);
        /**
         * Receives a single DataDTO item rather than a whole VideoListBean.
         */
        void getVideoData(VideoListBean.DataDTO data);
        void messageList(MessageListBean data);
        void dianZanSuccess();
        /**
         * Receives the share text that shareMess got from the server.
         */
        void shareMessSuccess(String text);
        void guanZhuSuccess();
        void sendMessageSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        /**
         * Page and pageSize are Strings here and in messageList, but ints in loadVideoDataMe and
         * loadVideoDataLike.
         */
        void getData(String type,String page,String pageSize);
        void getVideoData(String videoId);
        void messageList(String videoId,String page,String pageSize);
        void dianZan(String videoId, String type);
        void shareMess(String videoId);
        void guanzhu(String followUid, String type);
        void sendMessage(String videoId, String comment);
        void messageDianZan(String commentId, String type);
        /**
         * Unlike VideoGridContract, these loaders take no isRefresh flag or SmartRefreshLayout.
         */
        void loadVideoDataMe(String userId,int page,int pageSize);
        void loadVideoDataLike(String userId,int page,int pageSize);

    }
}
