/*
 * Declares two view and presenter pairs, one for a paged list and one for publishing. On the
 * publish side, the presenter's getCheck answers through the view's getCheck, and publish answers
 * through publishSuccess. uploadImg reports through the Callback it is given rather than through
 * the view.
 */
package com.lm.lanyi.information.mvp.contract;

import com.lm.lanyi.component_base.base.callback.Callback;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.information.bean.NewsEntity;
import com.lm.lanyi.information.bean.PublishCheckEntity;
import com.lm.lanyi.information.bean.PublishResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Publishing news (PublishView/PublishPresenter) and the history of what was published
 * (View/Presenter).
 */
public interface NewsPublishContract {
    interface View extends BaseContract.BaseView {
        void getData(List<NewsEntity> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Pages here are counted by number, unlike the news tab, which goes by id and sort type.
         */
        void getData(boolean isRefresh, SmartRefreshLayout layout, int page, int pageSize);
    }

    interface PublishView extends BaseContract.BaseView {
        void getCheck(PublishCheckEntity entity);

        void publishSuccess(PublishResult result);
    }

    interface PublishPresenter extends BaseContract.BasePresenter<PublishView> {
        void getCheck();

        void uploadImg(String filePath, Callback callback);

        /**
         * goodsId is a String and amount an int, the types NewsModel.publish sends as goods_id and
         * amount under News/1005.
         */
        void publish(String title, String content, String goodsId, int amount);
    }
}
