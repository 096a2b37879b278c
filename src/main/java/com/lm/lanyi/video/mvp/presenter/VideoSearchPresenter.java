/*
 * Sends a keyword search with a type and paging to VideoModel.redSearchList and hands the
 * VideoSearchBean to the view's getData.
 */
package com.lm.lanyi.video.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.bean.VideoSearchBean;
import com.lm.lanyi.video.mvp.Contract.VideoSearchContract;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Pages search results for the keyword. page and size are sent as text.
 */
public class VideoSearchPresenter extends BasePresenter<VideoSearchContract.View> implements VideoSearchContract.Presenter {
    @Override
    public void setData(boolean isRefresh, SmartRefreshLayout layout, String type, int page, int size, String keyword) {
        // keyword is sent after page and size, which become text, so page 2 is sent as "2".
        VideoModel.getInstance().redSearchList(type, page + "", size + "", keyword, new BaseObserver<BaseResponse, VideoSearchBean>(mView, VideoSearchBean.class, false) {
            @Override
            protected void onSuccess(VideoSearchBean videoSearchBean) {

                // layout may be null here. The refresh animation is closed before the results are
                // delivered, which is the reverse of the order in the other list presenters.
                if (layout != null && isRefresh) {
                    layout.finishRefresh(true);
                }
                mView.getData(videoSearchBean);
            }
        });
    }
}
