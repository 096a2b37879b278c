package com.lm.lanyi.component_base.base.mvp;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A {@link BaseMvpFragment} showing a paged list. The subclass sets rlRefreshLayout,
 * recyclerView and adapter, then calls super.initWidget(), which wires pull-to-refresh and loads
 * the first page; initLoadMore() lets the adapter ask for the next page at the end of the list.
 */
public abstract class BaseMvpListFragment2<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>>
        extends BaseMvpFragment<V, P> {

    protected SmartRefreshLayout rlRefreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected boolean isRefresh = true;
    protected int page = 1;
    protected int pageSize = 10;

    @Override
    protected void initWidget() {
        if (rlRefreshLayout != null) {
            rlRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        }
        isRefresh = true;
        page = 1;
        loadListData(true, rlRefreshLayout, page, pageSize);
    }

    protected void initLoadMore() {
        if (adapter == null) {
            return;
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                page++;
                loadListData(false, rlRefreshLayout, page, pageSize);
            }
        }, recyclerView);
    }

    /**
     * Loads one page; isRefresh true means it replaces the list.
     */
    public abstract void loadListData(boolean isRefresh, Object refreshLayout, int page, int pageSize);

    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        page = 1;
        loadListData(true, rlRefreshLayout, page, pageSize);
    }
}
