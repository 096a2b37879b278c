/*
 * Drives a paged list of points-shop goods from MallModel.jiFenList through one load method.
 * Refresh asks for page 1 and replaces the rows; load-more asks for page + 1 and appends. The page
 * field moves only on success, and a short page stops loading more until the next refresh.
 */
package com.lm.lanyi.newa;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvc.BaseMvcAcitivity;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.mall.adapter.JiFenProductAdapter;
import com.lm.lanyi.mall.entity.JiFenListEntity;
import com.lm.lanyi.mall.mvp.model.MallModel;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The points shop (home type 8): the goods sold for sign-in points, paged; pull down reloads,
 * pull up loads the next page. A row opens the product's detail.
 */
public class JiFenShopActivity extends BaseMvcAcitivity {
    private SmartRefreshLayout refreshLayout;
    private JiFenProductAdapter adapter;
    /**
     * The last page loaded successfully; load-more always asks for the one after it.
     */
    private int page = 1;
    private final int pageSize = 10;

    @Override
    public int getContentId() {
        return R.layout.activity_jifen_shop;
    }

    @Override
    protected void initWidget() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.smart_refresh);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JiFenProductAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
    }

    @Override
    protected void processLogic() {
        load(1);
    }

    private void load(int toPage) {
        MallModel.getInstance().jiFenList(toPage, pageSize, new BaseObserver<BaseResponse, JiFenListEntity>(null, JiFenListEntity.class) {
            @Override
            protected void onSuccess(JiFenListEntity entity) {
                // A missing body or list counts as an empty page, so it ends loading more instead
                // of failing.
                List<JiFenListEntity.DataBean> data = entity == null || entity.getData() == null ? new ArrayList<>() : entity.getData();
                // Set only here, so a failed load-more leaves page unchanged and the next pull
                // asks for the same page again.
                page = toPage;
                if (toPage == 1) {
                    adapter.setNewData(data);
                    refreshLayout.finishRefresh();
                    // Clears the no-more flag left by an earlier short page; the size check below
                    // sets it again at once if page 1 itself is short.
                    refreshLayout.setNoMoreData(false);
                } else {
                    adapter.addData(data);
                }
                // With pageSize 10, a page of 4 rows marks the end. Exactly 10 rows allows another
                // pull, which may come back empty.
                if (data.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            protected void onFailed() {
                // The observer does not know whether a refresh or a load-more started it, so both
                // are ended as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
