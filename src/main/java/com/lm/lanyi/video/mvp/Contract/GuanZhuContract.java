package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.video.bean.GuanZhuBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface GuanZhuContract {
    interface View extends BaseContract.BaseView{
        /**
         * Paged results from guanzhu and fensi both arrive here.
         */
        void getData(GuanZhuBean data);
        void guanZhuSuccess();
    }
    interface Presenter extends BaseContract.BasePresenter<View>{
        /**
         * guanzhu and guanZhu differ only in letter case; this one pages, the other follows or unfollows.
         */
        void guanzhu(boolean isRefresh, SmartRefreshLayout refreshLayout,String userId,int page,int pageSize);
        void fensi(boolean isRefresh, SmartRefreshLayout refreshLayout,String userId,int page,int pageSize);
        void guanZhu(String followUid,String type);
    }
}
