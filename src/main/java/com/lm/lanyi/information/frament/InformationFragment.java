/*
 * Shows the news list in a pull-to-refresh RecyclerView and gets its pages from NewsPresenter. The
 * base list fragment calls loadListData on a refresh or a load-more. The fragment records in the
 * shared isRefresh field which kind of request it was, then asks the presenter for data. The
 * presenter answers through getData, which passes the list to the adapter together with that
 * stored flag. As a result, each reply is read against the last request made.
 */
package com.lm.lanyi.information.frament;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpListFragment2;
import com.lm.lanyi.information.adapter.NewsAdapter;
import com.lm.lanyi.information.bean.NewsEntity;
import com.lm.lanyi.information.mvp.contract.InformationContract;
import com.lm.lanyi.information.mvp.presenter.NewsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The news tab (main screen type 1): all news, newest first, paged by the server's time cursor;
 * pulling down starts again from the newest.
 */
public class InformationFragment extends BaseMvpListFragment2<InformationContract.View, InformationContract.Presenter> implements InformationContract.View {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    private NewsAdapter newsAdapter;

    @Override
    public int getContentId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initWidget() {
        newsAdapter = new NewsAdapter(new ArrayList<>());
        mRvNews.setLayoutManager(new LinearLayoutManager(mContext));
        newsAdapter.bindToRecyclerView(mRvNews);
        newsAdapter.setEmptyView(R.layout.view_deal_empty);
        // These three base-class fields are handed over before super.initWidget() runs, so they
        // are set by the time the base class sets itself up.
        rlRefreshLayout = mSmartRefresh;
        recyclerView = mRvNews;
        adapter = newsAdapter;
        super.initWidget();
        // Called after super.initWidget(), once the refresh layout, list and adapter fields are in
        // place.
        initLoadMore();
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public InformationContract.Presenter createPresenter() {
        return new NewsPresenter();
    }

    @Override
    public InformationContract.View createView() {
        return this;
    }

    @Override
    public void loadListData(boolean isRefresh, Object refreshLayout, int page, int pageSize) {
        // id 0: news of every goods; sort type "1": newest first.
        this.isRefresh = isRefresh;
        // The page argument is not passed on, and mSmartRefresh is sent instead of the
        // refreshLayout argument; only pageSize, id and sort type reach the presenter.
        mPresenter.getData(isRefresh, mSmartRefresh, 0, pageSize, "1");
    }

    @Override
    public void getData(List<NewsEntity> list) {
        // setPage gets the isRefresh value stored by loadListData, so it knows whether this list
        // answers a refresh or a load-more; pageSize is the base class's field.
        newsAdapter.setPage(list, isRefresh, pageSize);
    }
}
