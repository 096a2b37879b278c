/*
 * Loads the publish history list page by page through NewsModel.publishHistory and hands the
 * converted rows to a NewsPublishContract view. It keeps no cursor: the caller supplies page and
 * pageSize, so paging state lives outside the presenter. On refresh the SmartRefreshLayout is
 * finished on both outcomes, with true on success and false on failure.
 */
package com.lm.lanyi.information.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.information.bean.NewsEntity;
import com.lm.lanyi.information.bean.NewsListEntity;
import com.lm.lanyi.information.bean.NewsResultEntity;
import com.lm.lanyi.information.mvp.contract.NewsPublishContract;
import com.lm.lanyi.information.mvp.model.NewsModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsPublishHistoryPresenter extends BasePresenter<NewsPublishContract.View> implements NewsPublishContract.Presenter {

    @Override
    public void getData(final boolean isRefresh, final SmartRefreshLayout layout, int page, int pageSize) {
        NewsModel.getInstance().publishHistory(page, pageSize, new BaseObserver<BaseResponse, NewsResultEntity>(mView, NewsResultEntity.class, false) {
            @Override
            protected void onSuccess(NewsResultEntity newsResultEntity) {
                if (isRefresh) {
                    layout.finishRefresh(true);
                }
                // The view may detach before the response arrives, so delivery is skipped when it
                // is null.
                if (mView != null) {
                    mView.getData(setAdapterData(newsResultEntity.getData()));
                }
            }

            // Failure also ends the refresh, marked as failed, so the pull-to-refresh indicator
            // stops on errors as well as on success.
            @Override
            protected void onFailed() {
                // The base failure handling runs before the refresh indicator is closed.
                super.onFailed();
                if (isRefresh) {
                    layout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * Converts each record into a type-2 row with image type 2, keeping image URL, detail, the
     * is_pass flag and the date as content time; unlike the feed mapping it carries no sugar
     * count, countdown or ids.
     */
    private List<NewsEntity> setAdapterData(List<NewsListEntity> list) {
        List<NewsEntity> entities = new ArrayList<>();
        for (NewsListEntity listEntity : list) {
            NewsEntity newsEntity = new NewsEntity(2);
            newsEntity.setImgUrl(listEntity.getImg_url());
            newsEntity.setImgType(2);
            newsEntity.setContent(listEntity.getDetail());
            newsEntity.setIs_pass(listEntity.getIs_pass());
            newsEntity.setContentTime(listEntity.getDate());
            entities.add(newsEntity);
        }
        return entities;
    }
}
