/*
 * Shows a paged, pull-to-refresh list of products for the user id passed in the intent, and opens
 * product details when a row is tapped. `initWidget` builds the adapter and hands the list,
 * refresh layout and adapter to the base class before calling its `initWidget`. `loadListData`
 * carries page and size to the presenter. `getData` receives each page, replacing or appending
 * rows according to `isRefresh` and ending or continuing load-more.
 */
package com.lm.lanyi.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpListActivity2;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lm.lanyi.video.adapter.ShopChuangAdapter;
import com.lm.lanyi.video.bean.SelectShopBean;
import com.lm.lanyi.video.mvp.Contract.SelectShopContract;
import com.lm.lanyi.video.mvp.presenter.ShopChuangPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopChuangActivity extends BaseMvpListActivity2<SelectShopContract.View, SelectShopContract.Presenter> implements SelectShopContract.View {

    private ShopChuangAdapter mAdapter;
    @BindView(R.id.title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    @Override
    public int getContentId() {
        return R.layout.activity_shop_chuang;
    }

    List<SelectShopBean.DataDTO> list = new ArrayList<>();
    /**
     * Owner id read in `initWidget` and sent with every page request.
     */
    private String uid = "";
    @Override
    protected void initWidget() {
        mTitleBar.setListener((view, action, extra) -> finish());
        uid = getIntent().getExtras().getString("uid");

        initAdapter();

        // These base fields must be set before `super.initWidget`, and `initAdapter` must already
        // have run so `adapter` is not null.
        super.recyclerView = this.recyclerView;
        super.rlRefreshLayout = mSmartRefresh;
        super.adapter = mAdapter;
        super.initWidget();
    }

    public void initAdapter() {
        mAdapter = new ShopChuangAdapter(list);
        recyclerView.setLayoutManager( new LinearLayoutManager(mActivity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShopChuangActivity.this, ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                // Reads the id from the adapter's current data, which `setNewData`/`addData` keep
                // in step with what is displayed.
                bundle.putString("product_id", mAdapter.getData().get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void loadListData(boolean isUpdate, Object params, int page, int size) {
        getPresenter().getData(uid,page, size);
    }

    @Override
    public void getData(SelectShopBean data) {
        // Load-more is enabled only after a refresh that returned a full page. With a `pageSize`
        // of 10, 10 rows enable it and 7 do not.
        if (isRefresh) {
            if (data.getData().size() >= pageSize) {
                initLoadMore();
            }
        }
        if (isRefresh) {
            mAdapter.setNewData(data.getData());
        } else {
            mAdapter.addData(data.getData());
        }
        // A short page means no further pages, so load-more is ended; a full page only completes
        // the current load.
        if (data.getData().size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // An empty page installs the empty placeholder view.
        if(data.getData().size()<=0) mAdapter.setEmptyView(empty());
        // Only the refresh path stops the pull-to-refresh indicator.
        if (isRefresh) {
            rlRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public SelectShopContract.Presenter createPresenter() {
        return new ShopChuangPresenter();
    }

    @Override
    public SelectShopContract.View createView() {
        return this;
    }


}
