/*
 * Lets the user search a paged product list, pick products and return the picks to the caller.
 * loadListData reads the search box and asks the presenter for a page, and getData takes each page
 * back: it replaces the list on refresh, appends otherwise, and drives load-more and the refresh
 * indicator. Taps toggle each row's select flag as single or multiple choice, set by the isOne
 * extra. toSure joins the selected rows into comma-separated id, image and name strings and
 * finishes with result code 88.
 */
package com.lm.lanyi.video;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpListActivity2;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lm.lanyi.video.adapter.SelectShopAdapter;
import com.lm.lanyi.video.bean.SelectShopBean;
import com.lm.lanyi.video.mvp.Contract.SelectShopContract;
import com.lm.lanyi.video.mvp.presenter.SelectShopPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.ArrayList;

public class SelectShopActivity extends BaseMvpListActivity2<SelectShopContract.View,
        SelectShopContract.Presenter> implements SelectShopContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    public int getContentId() {
        return R.layout.activity_select_shop;
    }

    private SelectShopAdapter mAdapter;

    @Override
    protected void initWidget() {

        mTitleBar.setListener((view, position, title) -> finish());

        // Requires the launching intent to carry extras. When isOne is true at most one row stays
        // selected; when false, any number can be.
        isOne = getIntent().getExtras().getBoolean("isOne");

        initAdapter();


        // The base list class's fields are filled with this screen's views and adapter before its
        // initWidget runs, so that call finds them already set.
        super.recyclerView = recyclerView;
        super.rlRefreshLayout = mSmartRefresh;
        super.adapter = mAdapter;
        super.initWidget();
    }

    public void initAdapter() {
        mAdapter = new SelectShopAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Single choice clears every row's flag and then sets the tapped one, so exactly
                // one row ends up selected. The whole list is redrawn because the row selected
                // before may be anywhere in it.
                if (isOne) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setSelect(false);
                    }

                    mAdapter.getData().get(position).setSelect(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Multi-select flips only the tapped row's flag and redraws that row. Other
                    // rows keep their state.
                    if (mAdapter.getData().get(position).getSelect()) {
                        mAdapter.getData().get(position).setSelect(false);
                    } else {
                        mAdapter.getData().get(position).setSelect(true);
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }
        });


    }

    @Override
    public void loadListData(boolean isRefresh, Object refreshLayout, int page, int pageSize) {
        // The search text is read on every load, so a refresh or a next page uses whatever is
        // typed at that moment.
        String shopName = et_content.getText().toString().trim();
        getPresenter().getData(shopName, page, pageSize);
    }


    @Override
    protected void processLogic() {

    }

    @Override
    public SelectShopContract.View createView() {
        return this;
    }

    @Override
    public SelectShopContract.Presenter createPresenter() {
        return new SelectShopPresenter();
    }

    private Boolean isOne = false;

    @OnClick(R.id.tv_sure)
    public void toSure() {
        String id = "";
        String img = "";
        String name = "";

        // Selected rows are joined in list order. With rows of ids 3 and 7 selected, id becomes
        // "3,7", and img and name line up with it position by position.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getSelect()) {

                if (TextUtils.isEmpty(id)) {
                    id = mAdapter.getData().get(i).getId();
                    img = mAdapter.getData().get(i).getImg_url();
                    name = mAdapter.getData().get(i).getTitle();
                } else {
                    id = id + "," + mAdapter.getData().get(i).getId();
                    img = img + "," + mAdapter.getData().get(i).getImg_url();
                    name = name + "," + mAdapter.getData().get(i).getTitle();
                }

            }
        }
        // With nothing selected, the toast shows and the screen stays open.
        if (TextUtils.isEmpty(id)) {
            ToastUtil.toastLongMessage("请选择商品");
            return;
        }

        Intent i = new Intent();
        i.putExtra("id", id);
        i.putExtra("img", img);
        i.putExtra("name", name);
        // The caller reads result code 88 and the id, img and name extras. SendVideoActivity opens
        // this screen with request 88 and reads these three keys.
        setResult(88, i);
        finish();
    }

    @Override
    public void getData(SelectShopBean data) {

        // isRefresh and pageSize are inherited from the list base class. Load-more is set up only
        // after a refresh that returned a full page: with pageSize 10, a first page of 10 rows
        // enables it and a page of 7 does not.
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

        if (data.getData().size() < pageSize)
            mAdapter.loadMoreEnd();
        //当前页小于请求的页面，则说明没有更多数据了
        else mAdapter.loadMoreComplete();//否则本次成功装载

        if (data.getData().size() <= 0) {
            mAdapter.setEmptyView(empty());
        }

        // Only a refresh ends the pull-to-refresh indicator. Appended pages are closed by
        // loadMoreEnd or loadMoreComplete above.
        if (isRefresh) {//结束刷新
            rlRefreshLayout.finishRefresh(true);//传入false表示刷新失败
        }

    }
}
