package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.video.bean.MessageListBean;
import com.lm.lanyi.video.bean.VideoListBean;

public interface VideoListContract {
    interface View extends BaseContract.BaseView{
        void getData(VideoListBean data);
        void getVideoData(VideoListBean.DataDTO data);
        void messageList(MessageListBean data);
        void dianZanSuccess();
        /**
         * Receives a status String from shareMess rather than a plain success signal.
         */
        void shareMessSuccess(String status);
        void guanZhuSuccess();
        void sendMessageSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getData(String userId,String type,String sort);
        void getVideoData(String userId);
        /**
         * Page values are Strings here, unlike the int paging in loadVideoDataMe.
         */
        void messageList(String videoId,String page,String pageSize);
        void dianZan(String userId, String VideoId);
        void shareMess(String VideoId);
        void guanzhu(String userId, String VideoId);
        void sendMessage(String userId, String message);
        /**
         * messageDianZan has no matching callback in View.
         */
        void messageDianZan(String userId, String messId);
        /**
         * These take no refresh layout, unlike the VideoGridContract versions.
         */
        void loadVideoDataMe(String userId,int page,int pageSize);
        void loadVideoDataLike(String userId,int page,int pageSize);

    }
}
