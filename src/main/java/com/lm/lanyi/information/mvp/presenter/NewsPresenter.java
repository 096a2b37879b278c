/*
 * Feeds news items to an InformationContract view, either from a locally built sample list or from
 * NewsModel's paged list request. The remote path keeps a time cursor in the presenter. A refresh
 * resets it to "0", each successful response replaces it with the server's time, and later
 * non-refresh calls send that value. Responses become NewsEntity rows through setAdapterData, and
 * every delivery is skipped when the view is gone.
 */
package com.lm.lanyi.information.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.information.bean.NewsEntity;
import com.lm.lanyi.information.bean.NewsListEntity;
import com.lm.lanyi.information.bean.NewsResultEntity;
import com.lm.lanyi.information.mvp.contract.InformationContract;
import com.lm.lanyi.information.mvp.model.NewsModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter extends BasePresenter<InformationContract.View> implements InformationContract.Presenter {

    /**
     * Cursor sent with every list request and the only state shared between calls, so the order of
     * refresh and load-more calls decides which batch is requested.
     */
    private String time = "0";//上一次最后拉新闻的时间

    /**
     * Gives the view 101 identical sample items (i runs 0 to 100 inclusive) without any request;
     * even indexes get image type 1 and odd ones type 2, so items 0 and 2 are type 1 and item 1 is
     * type 2.
     */
    public void getData() {
        List<NewsEntity> list = new ArrayList<>();
        for (int i = 0; i <= 100; i++) {
            NewsEntity newsEntity = new NewsEntity(2);
            newsEntity.setContent("\"浅谈Android\"第一篇：Android系统简介\n" +
                    "　近来，看了一本书，名字叫做《第一行代码》，是CSDN一名博主写的，一本Android入门级的书，比较适合新手。看了书之后，有感而发，想来进行Android开发已经有一年多了，但欠缺系统化的学习，知识杂乱无章，没有条理和总结。因此，想想我是否可以尝试的写些文章，来对自己之前学过的知识和工作经验进行归纳和整理，整理出自己的知识体系呢。所以，就有这篇文章的诞生，如果其中理解不到位的地方，望园里的兄弟姐妹给予指出错误，我们共同讨论，一起进步。我一直相信一句话，好东西要分享，不断地分享，直至温暖整个世界。\n" +
                    "　目前安排是一周一篇文章，因为从前期每篇文章主题的思考，素材收集，代码验证，思维导图设计，是很耗时间的，如果碰到问题没解决的话，就顺延到下一周，宁愿速度慢点，但要保证写出来的东西是原创的，对人有帮助才行。");
            newsEntity.setContentTime("24:25:00");
            newsEntity.setCountdownTime("36:25:25");
            newsEntity.setImgUrl("http://img5.imgtn.bdimg.com/it/u=3478902833,2421488668&fm=26&gp=0.jpg");
            newsEntity.setSugarCount("25488");
            if (i % 2 == 0) {
                newsEntity.setImgType(1);
            } else {
                newsEntity.setImgType(2);
            }
            list.add(newsEntity);
        }
        if (mView != null) {
            mView.getData(list);
        }
    }

    @Override
    public void getData(final boolean isRefresh, final SmartRefreshLayout layout, int id, int pageSize, String sortType) {
        // Resetting before the request makes a refresh start from the first batch, whatever
        // earlier load-more calls stored.
        if (isRefresh) {
            time = "0";
        }
        NewsModel.getInstance().newsListData(time, id, pageSize, sortType, new BaseObserver<BaseResponse, NewsResultEntity>(mView, NewsResultEntity.class, true) {
            @Override
            protected void onSuccess(NewsResultEntity newsResultEntity) {
                // layout is touched only on refresh, so it may be null when loading more.
                if (isRefresh) {
                    layout.finishRefresh(true);
                }
                time = newsResultEntity.getTime();
                if (mView != null) {
                    mView.getData(setAdapterData(newsResultEntity.getData()));
                }
            }
        });
    }

    /**
     * Maps each server record to a type-2 row with image type 2, carrying sugar count, end time,
     * create time, detail, goods id and id; the list must be non-null, and an empty one yields an
     * empty result.
     */
    private List<NewsEntity> setAdapterData(List<NewsListEntity> list) {
        List<NewsEntity> entities = new ArrayList<>();
        for (NewsListEntity listEntity : list) {
            NewsEntity newsEntity = new NewsEntity(2);
            newsEntity.setImgUrl(listEntity.getImg_url());
            newsEntity.setImgType(2);
            newsEntity.setSugarCount(listEntity.getLeave_sugar());
            newsEntity.setCountdownTime(listEntity.getEnd_time());
            newsEntity.setContentTime(listEntity.getCreate_time());
            newsEntity.setContent(listEntity.getDetail());
            newsEntity.setGoods_id(listEntity.getGoods_id());
            newsEntity.set_id(listEntity.get_id());
            entities.add(newsEntity);
        }
        return entities;
    }
}
