/*
 * Shows search results for one category, chosen by pageType, as a paged pull-to-refresh list whose
 * rows open the live player. The host SearchContentActivity supplies the keyword from its search
 * box. loadListData sends that keyword, pageType and the page numbers to VideoSearchPresenter, and
 * the presenter answers through getData. isRefresh, set on every load, decides whether that
 * response replaces or extends the rows. initWidget must build the adapter and fill the inherited
 * view fields before the base setup runs.
 */
package com.lm.lanyi.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpListFragment2;
import com.lm.lanyi.video.SearchContentActivity;
import com.lm.lanyi.video.adapter.SearchZhiBoAdapter;
import com.lm.lanyi.video.bean.VideoSearchBean;
import com.lm.lanyi.video.mvp.Contract.VideoSearchContract;
import com.lm.lanyi.video.mvp.presenter.VideoSearchPresenter;
import com.lm.lanyi.video.zhibo.LivePlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchZhiBoFragment  extends BaseMvpListFragment2<VideoSearchContract.View, VideoSearchContract.Presenter>  implements VideoSearchContract.View{
    @BindView(R.id.recyclerView)
    RecyclerView rlvDealList;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;

    SearchZhiBoAdapter searchAdapter;
    VideoSearchBean bean;
    List<VideoSearchBean.DataDTO> list = new ArrayList<>();
    SearchContentActivity activity;
    /**
     * Default category sent to the presenter. It is replaced by the "pageType" argument whenever
     * arguments exist.
     */
    private int pageType = 4;

    @Override
    public int getContentId() {
        return R.layout.fragment_search_zonghe;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be SearchContentActivity, or onAttach throws
        // ClassCastException. The stored reference supplies the search text in loadListData.
        activity = (SearchContentActivity) context;
    }


    /**
     * Puts the type into the arguments Bundle, which initWidget reads back later.
     */
    public static SearchZhiBoFragment newInstance(int type) {
        SearchZhiBoFragment loadFragment = new SearchZhiBoFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("pageType", type);
        loadFragment.setArguments(mBundle);
        return loadFragment;
    }

    @Override
    protected void initWidget() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
        }

        // The adapter is built first and the inherited fields are assigned before
        // super.initWidget(), so all of them are set when the base setup runs.
        initAdapter();
        rlRefreshLayout = srlLayout;
        adapter = searchAdapter;
        recyclerView = rlvDealList;
        super.initWidget();
    }

    private void initAdapter() {
        searchAdapter = new SearchZhiBoAdapter(list);
        rlvDealList.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvDealList.setAdapter(searchAdapter);


        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sub-list from the tapped row to the end is copied into a new ArrayList,
                // giving a standalone Serializable list. With five results and a tap at position
                // 2, items 2, 3 and 4 are passed.
                Bundle bundle = new Bundle();
                // The results from the tapped room on go under "bean", so the live pager opens at
                // that room.
                bundle.putSerializable("bean", new ArrayList<>(searchAdapter.getData().subList(position, searchAdapter.getData().size())));
                gotoActivity(LivePlayActivity.class, false, bundle);
            }
        });


    }
    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void loadListData(boolean isRefresh, Object refreshLayout, int pageNum, int pageSizeNum) {
        this.isRefresh = isRefresh;
        // The refreshLayout argument is not used; srlLayout is passed instead. pageType goes as a
        // string such as "4", and the keyword is the trimmed search box text.
        mPresenter.setData(isRefresh, srlLayout, pageType+"", pageNum, pageSizeNum, activity.et_search.getText().toString().trim());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Paging starts at page 1, as the first load does.
        page = 1;
        // isRefresh true makes getData replace the rows rather than append them.
        isRefresh = true;
        loadListData(isRefresh, rlRefreshLayout, page, pageSize);
    }


    @Override
    public VideoSearchContract.Presenter createPresenter() {
        return new VideoSearchPresenter();
    }

    @Override
    public void getData(VideoSearchBean bean) {
        // With pageSize 10, a refresh returning 10 rows calls initLoadMore, replaces the rows and
        // calls loadMoreComplete. A later load of 4 rows appends them and calls loadMoreEnd. A
        // refresh of 0 rows clears the list, ends loading and sets the empty view.
        if (isRefresh && bean.getData().size() >= pageSize) {
            initLoadMore();
        }
        if (isRefresh) {
            adapter.setNewData(bean.getData());
        } else {
            adapter.addData(bean.getData());
        }
        if ((bean.getData().size()) < pageSize) {
            adapter.loadMoreEnd();
        }
        // An empty page shows the empty view. Only a full page calls loadMoreComplete, so a short
        // one stays ended.
        if (bean.getData().size() <= 0) {
            adapter.setEmptyView(getEmptyView());
        } else if (bean.getData().size() >= pageSize) {
            adapter.loadMoreComplete();
        }
    }
    private View getEmptyView() {
        // Inflates a new view on each call, with no parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_deal_empty, null);
    }
    @Override
    public VideoSearchContract.View createView() {
        return this;
    }


}
