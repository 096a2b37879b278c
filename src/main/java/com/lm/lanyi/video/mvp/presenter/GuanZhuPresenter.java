/*
 * Loads paged follower and following lists from VideoModel and follows or unfollows a user,
 * handing each successful result to the attached view. The two list loads differ only in the
 * VideoModel call they make. Both turn page and size into text, deliver a GuanZhuBean through
 * getData, and end the pull-to-refresh on success.
 */
package com.lm.lanyi.video.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.bean.GuanZhuBean;
import com.lm.lanyi.video.mvp.Contract.GuanZhuContract;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuanZhuPresenter extends BasePresenter<GuanZhuContract.View> implements GuanZhuContract.Presenter {
    @Override
    public void fensi(boolean isRefresh, SmartRefreshLayout layout, String id, int page, int size) {
        // page + "" turns the int into text, so page 3 with size 20 goes out as "3" and "20";
        // GuanZhuBean.class names the type onSuccess receives.
        VideoModel.getInstance().fensiList(id, page + "", size + "", new BaseObserver<BaseResponse, GuanZhuBean>(mView, GuanZhuBean.class, false) {
            @Override
            protected void onSuccess(GuanZhuBean bean) {
                if (mView != null) {
                    mView.getData(bean);
                }
                // Only a refresh call closes the layout's refresh animation. A load-more call
                // (isRefresh false) leaves the layout alone, and nothing here closes it when the
                // request fails.
                if (isRefresh) {
                    layout.finishRefresh(true);
                }
            }
        });
    }

    @Override
    public void guanzhu(boolean isRefresh, SmartRefreshLayout layout, String id, int page, int size) {
        VideoModel.getInstance().guanzhuList(id, page + "", size + "", new BaseObserver<BaseResponse, GuanZhuBean>(mView, GuanZhuBean.class, false) {
            @Override
            protected void onSuccess(GuanZhuBean bean) {
                if (mView != null) {
                    mView.getData(bean);
                }
                if (isRefresh) {
                    layout.finishRefresh(true);
                }
            }
        });
    }

    @Override
    public void guanZhu(String followUid, String type) {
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
