/*
 * ButterKnife fills the title bar, refresh layout and list. initWidget sets up the adapter and
 * hands the three views to the base class's fields, then calls super.initWidget() and
 * initLoadMore(). loadListData passes a page request to the presenter. The presenter answers
 * through getData, which uses the stored isRefresh to replace or extend the rows.
 */
package com.lm.lanyi.information.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpListActivity2;
import com.lm.lanyi.information.adapter.NewsAdapter;
import com.lm.lanyi.information.bean.NewsEntity;
import com.lm.lanyi.information.mvp.contract.NewsPublishContract;
import com.lm.lanyi.information.mvp.presenter.NewsPublishHistoryPresenter;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * What the user has published, newest first, with its review state; paged by page number.
 * Opened from the publish screen's "发布记录".
 */
public class NewsPublishHistoryActivity extends BaseMvpListActivity2<NewsPublishContract.View, NewsPublishContract.Presenter> implements NewsPublishContract.View {

    /**
     * Package-visible so that NewsPublishHistoryActivity_ViewBinding can assign these fields.
     */
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    private NewsAdapter newsAdapter;

    @Override
    public int getContentId() {
        return R.layout.activity_news_publish_history;
    }

    @Override
    protected void initWidget() {
        titleBar.setListener((v, action, extra) -> finish());
        newsAdapter = new NewsAdapter(new ArrayList<>());
        mRvNews.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter.bindToRecyclerView(mRvNews);
        // empty() supplies the view shown while the adapter has no rows.
        newsAdapter.setEmptyView(empty());
        // These base-class fields are set before super.initWidget() so they are in place when it
        // runs.
        rlRefreshLayout = mSmartRefresh;
        recyclerView = mRvNews;
        adapter = newsAdapter;
        super.initWidget();
        initLoadMore();
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public NewsPublishContract.Presenter createPresenter() {
        return new NewsPublishHistoryPresenter();
    }

    @Override
    public NewsPublishContract.View createView() {
        return this;
    }

    @Override
    public void loadListData(boolean isRefresh, Object refreshLayout, int page, int pageSize) {
        // Stored because the reply comes back later through getData, which needs it to choose
        // between replacing and appending.
        this.isRefresh = isRefresh;
        mPresenter.getData(isRefresh, mSmartRefresh, page, pageSize);
    }

    @Override
    public void getData(List<NewsEntity> list) {
        // pageSize is the base class's field; setPage ends further loading when the page comes
        // back shorter than pageSize.
        newsAdapter.setPage(list, isRefresh, pageSize);
    }
}
