/*
 * Shows mixed search results as a paged pull-to-refresh list, and sends each tapped row to a
 * screen chosen by the row's type. The host SearchContentActivity supplies the keyword from its
 * search box. loadListData sends that keyword, pageType and the page numbers to
 * VideoSearchPresenter, which answers through getData. isRefresh, set on every load, decides
 * whether that response replaces or appends rows. initWidget must build the adapter and assign the
 * inherited view fields before the base setup runs.
 */
package com.lm.lanyi.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpListFragment2;
import com.lm.lanyi.video.SearchContentActivity;
import com.lm.lanyi.video.VideoListActivity;
import com.lm.lanyi.video.VideoPersonActivity;
import com.lm.lanyi.video.adapter.SearchZongHeAdapter;
import com.lm.lanyi.video.bean.VideoSearchBean;
import com.lm.lanyi.video.mvp.Contract.VideoSearchContract;
import com.lm.lanyi.video.mvp.presenter.VideoSearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchZongHeFragment extends BaseMvpListFragment2<VideoSearchContract.View, VideoSearchContract.Presenter> implements VideoSearchContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView rlvDealList;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;

    SearchZongHeAdapter searchAdapter;
    List<VideoSearchBean.DataDTO> list = new ArrayList<>();
    /**
     * Default category, "1" once sent. It is replaced by the "pageType" argument whenever
     * arguments exist.
     */
    private int pageType = 1;
    SearchContentActivity activity;

    @Override
    public int getContentId() {
        return R.layout.fragment_search_zonghe;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be SearchContentActivity, or onAttach throws
        // ClassCastException. The stored reference supplies the keyword in loadListData.
        activity = (SearchContentActivity) context;
    }

    /**
     * The type travels in the arguments Bundle, which initWidget reads back.
     */
    public static SearchZongHeFragment newInstance(int type) {
        SearchZongHeFragment loadFragment = new SearchZongHeFragment();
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

        // The adapter is created before the inherited fields are assigned, and those assignments
        // come before super.initWidget(), so the base setup sees all of them.
        initAdapter();
        rlRefreshLayout = srlLayout;
        adapter = searchAdapter;
        recyclerView = rlvDealList;
        super.initWidget();
    }

    private void initAdapter() {
        searchAdapter = new SearchZongHeAdapter(list);
        rlvDealList.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvDealList.setAdapter(searchAdapter);


        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing follows the row's type string. "4" opens the ARouter live-play path with
                // the row's stream URL, group id and room id. "3" opens VideoPersonActivity for
                // the row's uid, and "2" opens VideoListActivity for its video id. Any other type
                // does nothing; a null type matches no branch, because each literal is the
                // receiver of equals.
                if ("4".equals(searchAdapter.getData().get(position).getType())) {
                    //直播
                    ARouter.getInstance().build("/mall/LivePlayOneActivity")
                            .withString("pushUrl", searchAdapter.getData().get(position).getVideo_url())
                            .withString("group_id", searchAdapter.getData().get(position).getGroup_id())
                            .withString("room_id", searchAdapter.getData().get(position).getRoom_id())
                            .navigation();
                } else if ("3".equals(searchAdapter.getData().get(position).getType())) {
                    Bundle bundle = new Bundle();
                    // The row's uid is passed as "see_uid".
                    bundle.putString("see_uid", searchAdapter.getData().get(position).getUid());
                    gotoActivity(VideoPersonActivity.class, false, bundle);
                } else if ("2".equals(searchAdapter.getData().get(position).getType())) {
                    Bundle bundle = new Bundle();
                    // The row's video id is passed as "video_id".
                    bundle.putString("video_id", searchAdapter.getData().get(position).getVideo_id());
                    gotoActivity(VideoListActivity.class, false, bundle);
                }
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
        // srlLayout is passed rather than the refreshLayout argument, and pageType goes as a
        // string such as "1". The keyword is the trimmed text of the host's search box, read at
        // call time.
        mPresenter.setData(isRefresh, srlLayout, pageType + "", pageNum, pageSizeNum, activity.et_search.getText().toString().trim());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The first page is 1, as on the first load.
        page = 1;
        // Setting isRefresh true makes getData replace the rows instead of appending them.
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
        // calls loadMoreComplete. A following page of 3 rows is appended and calls loadMoreEnd. A
        // refresh returning 0 rows empties the list, ends loading and shows the empty view.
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
        // An empty page gets the empty view. Only a full page calls loadMoreComplete, so a short
        // one stays ended.
        if (bean.getData().size() <= 0) {
            adapter.setEmptyView(getEmptyView());
        } else if (bean.getData().size() >= pageSize) {
            adapter.loadMoreComplete();
        }
    }

    private View getEmptyView() {
        // Inflates a fresh view on every call, with no parent root.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_deal_empty, null);
    }

    @Override
    public VideoSearchContract.View createView() {
        return this;
    }

}
