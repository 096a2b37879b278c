/*
 * MVP contract with two paged loaders for a userId, loadVideoDataMe and loadVideoDataLike, both
 * also given isRefresh and the SmartRefreshLayout in use. The view has one getData taking a
 * VideoListBean for both.
 */
package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.video.bean.VideoListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface VideoGridContract {
    public interface Presenter extends BaseContract.BasePresenter<VideoGridContract.View> {
        void loadVideoDataMe(boolean isRefresh, SmartRefreshLayout refreshLayout,String userId,int page,int pageSize);
        void loadVideoDataLike(boolean isRefresh, SmartRefreshLayout refreshLayout,String userId,int page,int pageSize);
    }
    public interface View  extends BaseContract.BaseView{
        void getData(VideoListBean data);
    }
}
