/*
 * Shows a user's videos in a three-column grid and loads them page by page through
 * VideoGridPresenter. initWidget reads pageType and uid from the arguments, builds the adapter,
 * hands the views to BaseMvpListFragment2 and registers a receiver for "sendSuccess". loadListData
 * and onRefresh pick the presenter call by pageType: 0 uses loadVideoDataMe and any other value
 * uses loadVideoDataLike. Results come back through getData, which replaces the list after a
 * refresh or appends to it otherwise.
 */
package com.lm.lanyi.mall.frament;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.base.mvp.BaseMvpListFragment2;
import com.lm.lanyi.video.VideoListActivity;
import com.lm.lanyi.video.adapter.VideoGridAdapter;
import com.lm.lanyi.video.bean.VideoListBean;
import com.lm.lanyi.video.mvp.Contract.VideoGridContract;
import com.lm.lanyi.video.mvp.presenter.VideoGridPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoGridFragment extends BaseMvpListFragment2<VideoGridContract.View, VideoGridContract.Presenter> implements VideoGridContract.View {

    /**
     * Defaults to 0 when no arguments were set.
     */
    int pageType = 0;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    VideoGridAdapter adapter;
    private String uid;
    private List<VideoListBean.DataDTO> list = new ArrayList<>();


    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initWidget() {
        // The fragment should be created through newInstance so that uid is set, because
        // initAdapter calls uid.equals when pageType is 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
            uid = bundle.getString("uid");
        }
        initAdapter();

        // These base-class fields are assigned before super.initWidget, so they are already in
        // place when the base class runs.
        rlRefreshLayout = mSmartRefresh;
        recyclerView = mRvNews;
        super.adapter = adapter;
        super.initWidget();
        sendSuccessReceiver = new SendSuccessReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sendSuccess");
        // Registered on the host activity; onDestroy unregisters it, one registration for each
        // fragment instance.
        getActivity().registerReceiver(sendSuccessReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(sendSuccessReceiver);
    }

    SendSuccessReceiver sendSuccessReceiver;

    class SendSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only pageType 0 reloads on "sendSuccess", from page 1, so the new video comes first.
            if (pageType == 0){
                onRefresh(mSmartRefresh);
            }
        }
    }


    @Override
    protected void processLogic() {

    }

    @Override
    public VideoGridContract.View createView() {
        return this;
    }

    @Override
    public VideoGridContract.Presenter createPresenter() {
        return new VideoGridPresenter();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_video_grid;
    }


    /**
     * Stores index as "pageType" and uid in the arguments; initWidget reads both back.
     */
    public static VideoGridFragment newInstance(int index, String uid) {
        VideoGridFragment fragment = new VideoGridFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("pageType", index);
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }


    public void initAdapter() {
        // The own-list flag is true only when pageType is 0 and uid equals the logged-in uid. For
        // example, pageType 1 with one's own uid still gets false.
        if (pageType == 0 && uid.equals(App.getModel().getUid())) {
            adapter = new VideoGridAdapter(list, true);//如果列表uid 是自己
        } else {
            adapter = new VideoGridAdapter(list, false);
        }
        mRvNews.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mRvNews.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // VideoListActivity receives pageType as "type", the uid and the tapped grid
                // position.
                bundle.putInt("type", pageType);
                bundle.putString("uid", uid);
                bundle.putInt("position", position);
                gotoActivity(VideoListActivity.class,false,bundle);
            }
        });
    }

    @Override
    public void loadListData(boolean isRefresh, Object tag, int page, int pageSize) {
        // Stored so getData knows whether to replace or append the results it receives.
        this.isRefresh = isRefresh;
        if (pageType == 0) {
            mPresenter.loadVideoDataMe(isRefresh, mSmartRefresh, uid, page, pageSize);
        } else {
            mPresenter.loadVideoDataLike(isRefresh, mSmartRefresh, uid, page, pageSize);
        }

    }

    @Override
    public void getData(VideoListBean bean) {
        // list is replaced by each response page rather than accumulated here; the adapter holds
        // the combined data.
        list = bean.getData();
        // Load-more is switched on only after a refresh that returned a full page. With a pageSize
        // of 10, a response of 10 items calls initLoadMore, while 7 items does not and also hits
        // loadMoreEnd below.
        if (isRefresh && bean.getData().size() >= pageSize) {
            initLoadMore();
        }
        if (isRefresh) {
            adapter.setNewData(list);
        } else {

            adapter.addData(list);
        }
        // A page shorter than pageSize is treated as the last one.
        if (bean.getData().size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // The empty view is set only when a response has no items, and it is inflated anew each
        // time.
        if (bean.getData().size() <= 0) {
            if (adapter != null && getEmptyView() != null) {
                adapter.setEmptyView(getEmptyView());
            }
        }
    }

    public View getEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.view_deal_empty, null);
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from page 1 using the same pageType branch as loadListData.
        isRefresh = true;
        page = 1;
        if (pageType == 0) {
            mPresenter.loadVideoDataMe(isRefresh, mSmartRefresh, uid, page, pageSize);
        } else {
            mPresenter.loadVideoDataLike(isRefresh, mSmartRefresh, uid, page, pageSize);
        }
    }
}
