/*
 * Shows video search results in a two-column grid. Each load passes pageType, page, page size and
 * the trimmed et_search text from the host SearchContentActivity to the presenter. getData
 * replaces the items on refresh and appends them on later pages, then settles the load-more and
 * empty states. A tap opens VideoListActivity with the whole loaded list and the tapped index. The
 * host must be a SearchContentActivity, because its search box supplies the query at every load.
 */
package com.lm.lanyi.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpListFragment2;
import com.lm.lanyi.video.SearchContentActivity;
import com.lm.lanyi.video.VideoListActivity;
import com.lm.lanyi.video.adapter.SearchVideoAdapter;
import com.lm.lanyi.video.bean.VideoSearchBean;
import com.lm.lanyi.video.mvp.Contract.VideoSearchContract;
import com.lm.lanyi.video.mvp.presenter.VideoSearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchVideoFragment extends BaseMvpListFragment2<VideoSearchContract.View, VideoSearchContract.Presenter> implements VideoSearchContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView rlvDealList;
    SearchVideoAdapter searchAdapter;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;
    List<VideoSearchBean.DataDTO> list = new ArrayList<>();
    SearchContentActivity activity;
    /**
     * 2 applies only when the fragment has no arguments; a bundle that lacks the key yields 0 from
     * getInt.
     */
    private int pageType = 2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a SearchContentActivity. The
        // reference is kept so loads can read its search box.
        activity = (SearchContentActivity) context;
    }

    @Override
    public VideoSearchContract.Presenter createPresenter() {
        return new VideoSearchPresenter();
    }

    @Override
    public VideoSearchContract.View createView() {
        return this;
    }

    public static SearchVideoFragment newInstance(int pageType) {
        SearchVideoFragment pageFragment = new SearchVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    protected void initWidget() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
        }
        // initAdapter has to run before the adapter is assigned to the base field, and all three
        // base fields are set before super.initWidget().
        initAdapter();
        rlRefreshLayout = srlLayout;
        adapter = searchAdapter;
        recyclerView = rlvDealList;
        super.initWidget();
    }

    private void initAdapter() {
        searchAdapter = new SearchVideoAdapter(list);
        // Two columns of vertical scrolling. A tapped position is an index into the adapter data,
        // not a grid row.
        rlvDealList.setLayoutManager(new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL, false));
        rlvDealList.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole loaded list is passed, with the tapped position to open at. The cast
                // needs the adapter's list to be Serializable at runtime.
                bundle.putSerializable("bean", (Serializable) searchAdapter.getData());
                bundle.putInt("position", position);
                // VideoListActivity is started with the list and index, and false is passed as
                // gotoActivity's flag.
                gotoActivity(VideoListActivity.class, false, bundle);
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
    public int getContentId() {
        return R.layout.fragment_search_zonghe;
    }

    @Override
    public void loadListData(boolean isRefresh, Object refreshLayout, int page, int pageSize) {
        this.isRefresh = isRefresh;
        // Sends pageType as a string, for example "2". The search text is read and trimmed at each
        // call, so paging and refresh follow any edits to the box.
        mPresenter.setData(isRefresh, srlLayout, pageType + "", page, pageSize, activity.et_search.getText().toString().trim());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Paging here starts from page 1, as the first load does.
        page = 1;
        isRefresh = true;
        loadListData(isRefresh, rlRefreshLayout, page, pageSize);
    }

    @Override
    public void getData(VideoSearchBean bean) {
        // With a page size of 10, a refresh returning 10 items calls initLoadMore, replaces the
        // items and completes loading. A refresh returning 3 items only replaces them and ends
        // load-more. A later page returning 0 items ends load-more and sets the empty view.
        if (isRefresh && bean.getData().size() >= pageSize) {
            initLoadMore();
        }
        if (isRefresh) {
            adapter.setNewData(bean.getData());
        } else {
            adapter.addData(bean.getData());
        }
        if (bean.getData().size() < pageSize) {
            adapter.loadMoreEnd();
        }
        // An empty response shows the empty view. Only a full page completes the load-more state,
        // so a short one stays ended.
        if (bean.getData().size() <= 0) {
            adapter.setEmptyView(getEmptyView());
        } else if (bean.getData().size() >= pageSize) {
            adapter.loadMoreComplete();
        }
    }

    private View getEmptyView() {
        // Inflates a new empty view with no parent on each call.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_deal_empty, null);
    }
}
