/*
 * MVP contract for a paged query where setData takes isRefresh, a SmartRefreshLayout, a type, a
 * page, a pageSize and a keyword, and the view receives a VideoSearchBean through getData.
 */
package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.video.bean.VideoSearchBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface VideoSearchContract {
    public interface View extends BaseContract.BaseView {
        void getData(VideoSearchBean data);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {
        void setData(boolean isRefresh, SmartRefreshLayout refreshLayout,String  type,int page,int pageSize,String keyword);
    }

}
