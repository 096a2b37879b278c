/*
 * Pairs the news list screen with its presenter: the view asks the presenter's getData for a page
 * by goods id, page size and sort type, and receives the list back through its own getData.
 */
package com.lm.lanyi.information.mvp.contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.information.bean.NewsEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface InformationContract {
    interface View extends BaseContract.BaseView {
        void getData(List<NewsEntity> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(boolean isRefresh, SmartRefreshLayout layout, int id, int pageSize, String sortType);
    }
}
