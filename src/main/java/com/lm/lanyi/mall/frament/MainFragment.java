/*
 * Runs the home tab. refresh fetches the home data, fills the navigation grid, brand strip,
 * activity list and shop tabs, then loads the first page of goods for the selected shop. loadGoods
 * pages through those goods ten at a time. shopId and page are the shared state: a tab tap changes
 * shopId and restarts at page 1, pull-up asks for page + 1, and a refresh keeps the current shop's
 * tab if it still exists.
 */
package com.lm.lanyi.mall.frament;

import android.widget.GridView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lm.lanyi.R;
import com.lm.lanyi.bean.GoodListBean;
import com.lm.lanyi.bean.MainMessBean;
import com.lm.lanyi.component_base.base.mvc.BaseMvcFragment;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.mall.adapter.IndexTypeAdapter;
import com.lm.lanyi.mall.adapter.MainGoodAdapter;
import com.lm.lanyi.mall.adapter.MainGoodBrandAdapter;
import com.lm.lanyi.mall.adapter.MainGoodJingAdapter;
import com.lm.lanyi.mall.adapter.MainGoodTypeAdapter;
import com.lm.lanyi.mall.mvp.model.MallModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab of the main screen (type 0): the navigation grid, brands, activity blocks, the
 * shop tabs and the goods of the chosen shop, paged. Pull down reloads it all, pull up loads the
 * next page of goods.
 */
public class MainFragment extends BaseMvcFragment {
    private SmartRefreshLayout refreshLayout;
    private GridView gvNav;
    private MainGoodBrandAdapter brandAdapter;
    private MainGoodJingAdapter jingAdapter;
    private MainGoodTypeAdapter typeAdapter;
    private MainGoodAdapter goodAdapter;
    /**
     * Id of the shop whose goods are listed. It stays "0" until a home response picks a tab.
     */
    private String shopId = "0";
    /**
     * Last page loaded successfully. It is set only on success, so a failed load-more asks for the
     * same page again next time.
     */
    private int page = 1;
    /**
     * Page size sent to the server. A page shorter than this also means there is no more data.
     */
    private final int pageSize = 10;

    @Override
    public int getContentId() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void initWidget() {
        refreshLayout = getView().findViewById(R.id.smart_refresh);
        gvNav = getView().findViewById(R.id.gv_nav);
        brandAdapter = new MainGoodBrandAdapter(new ArrayList<>());
        // Brands scroll horizontally, and activity blocks stack vertically.
        list(R.id.rv_brand, new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false), brandAdapter);
        jingAdapter = new MainGoodJingAdapter(new ArrayList<>());
        list(R.id.rv_activity, new LinearLayoutManager(mContext), jingAdapter);
        typeAdapter = new MainGoodTypeAdapter(new ArrayList<>());
        list(R.id.rv_type, new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false), typeAdapter);
        goodAdapter = new MainGoodAdapter(new ArrayList<>());
        // Goods are shown two per row.
        list(R.id.rv_goods, new GridLayoutManager(mContext, 2), goodAdapter);

        // A shop tab shows that shop's goods from the first page.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MainMessBean.AppShopBean> tabs = typeAdapter.getData();
            for (int i = 0; i < tabs.size(); i++) {
                // Exactly one tab ends up flagged: the tapped one.
                tabs.get(i).setSelect(i == position);
            }
            typeAdapter.notifyDataSetChanged();
            shopId = tabs.get(position).get_id();
            // Page 1 replaces the goods list instead of appending to it.
            loadGoods(1);
        });
        // The cart icon of a product opens its detail, where the spec is chosen.
        goodAdapter.setOnItemChildClickListener((adapter, view, position) ->
                ARouter.getInstance().build("/mall/ProductDetailActivity")
                        .withString("product_id", goodAdapter.getData().get(position).get_id())
                        .navigation());
        // Pull-down reloads the home data, which itself ends by loading page 1 of goods.
        refreshLayout.setOnRefreshListener(layout -> refresh());
        // page advances only when this request succeeds.
        refreshLayout.setOnLoadMoreListener(layout -> loadGoods(page + 1));
    }

    /**
     * Finds a RecyclerView in the fragment's view by id and attaches the layout manager and
     * adapter.
     */
    private void list(int id, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = getView().findViewById(id);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        // The first load takes the same path as pull-down.
        refresh();
    }

    private void refresh() {
        MallModel.getInstance().homeMess(new BaseObserver<BaseResponse, MainMessBean>(null, MainMessBean.class) {
            @Override
            protected void onSuccess(MainMessBean bean) {
                // Refresh is finished before the null checks, so the spinner stops even when the
                // bean is null or the view is gone.
                refreshLayout.finishRefresh();
                if (bean == null || getView() == null) return;
                gvNav.setAdapter(new IndexTypeAdapter(mContext, R.layout.item_index_type, bean.getNav()));
                brandAdapter.setNewData(bean.getBrand_list());
                jingAdapter.setNewData(bean.getActivity_list());
                // The tab of the goods shown stays selected; the first one when it is gone.
                List<MainMessBean.AppShopBean> tabs = bean.getApp_shop() == null ? new ArrayList<>() : bean.getApp_shop();
                int selected = 0;
                for (int i = 0; i < tabs.size(); i++) {
                    // Keeps the last matching index, defaulting to 0. For example, tabs "a", "b",
                    // "c" with shopId "b" give 1, while shopId "0" on the first load matches none
                    // and gives 0.
                    selected = shopId.equals(tabs.get(i).get_id()) ? i : selected;
                }
                for (int i = 0; i < tabs.size(); i++) {
                    tabs.get(i).setSelect(i == selected);
                }
                typeAdapter.setNewData(tabs);
                if (!tabs.isEmpty()) {
                    // With no tabs, shopId keeps its old value and goods are still requested for
                    // it.
                    shopId = tabs.get(selected).get_id();
                }
                // Every successful refresh restarts the goods at page 1.
                loadGoods(1);
            }

            @Override
            protected void onFailed() {
                refreshLayout.finishRefresh(false);
            }
        });
    }

    private void loadGoods(int toPage) {
        MallModel.getInstance().goodList(shopId, toPage, pageSize, new BaseObserver<BaseResponse, GoodListBean>(null, GoodListBean.class) {
            @Override
            protected void onSuccess(GoodListBean bean) {
                // If the view is gone, the result is dropped, page is not updated and load-more is
                // not finished.
                if (getView() == null) return;
                // A null bean or data list is treated as an empty page, which then ends load-more.
                List<GoodListBean.DataBean> data = bean == null || bean.getData() == null ? new ArrayList<>() : bean.getData();
                page = toPage;
                if (toPage == 1) {
                    goodAdapter.setNewData(data);
                    // Re-enables pull-up after an earlier load had marked the end.
                    refreshLayout.setNoMoreData(false);
                } else {
                    goodAdapter.addData(data);
                }
                // For example, 10 items leave load-more open, while 7 items end it. An exactly
                // full last page needs one more request that returns 0 items.
                if (data.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            protected void onFailed() {
                // Also runs for page-1 loads started by a tab or refresh, marking the load as
                // failed without changing page or the list.
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
