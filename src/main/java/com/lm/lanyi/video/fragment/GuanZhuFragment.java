/*
 * A paged list fragment that shows one of two lists for a given uid, chosen by the position
 * argument: 0 loads through the presenter's guanzhu call and any other value through fensi.
 * Responses arrive in getData, which replaces the adapter data on refresh and appends it
 * otherwise. An item's action sends guanZhu with a code derived from that item's follow_status,
 * and guanZhuSuccess then reloads page 1. initWidget must hand its views and adapter to the base
 * class before calling super.initWidget.
 */
package com.lm.lanyi.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpListFragment2;
import com.lm.lanyi.video.adapter.GuanZhuListAdapter;
import com.lm.lanyi.video.bean.GuanZhuBean;
import com.lm.lanyi.video.mvp.Contract.GuanZhuContract;
import com.lm.lanyi.video.mvp.presenter.GuanZhuPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GuanZhuFragment extends BaseMvpListFragment2<GuanZhuContract.View,GuanZhuContract.Presenter> implements GuanZhuContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Starts as the adapter's backing list; getData later points this field at each response's
     * list.
     */
    List<GuanZhuBean.DataDTO> list=new ArrayList<>();
    GuanZhuListAdapter mListAdapter;
    /**
     * 0 selects the guanzhu request and any other value selects fensi; it stays 0 when no
     * arguments are set.
     */
    int position=0;
    private String uid;

    @Override
    protected void initWidget() {
        // Arguments come from newInstance; without a bundle, position stays 0 and uid stays null.
        Bundle bundle = getArguments();
        if(bundle!=null){
            position=bundle.getInt("position");
            uid=bundle.getString("uid");
        }
        // initAdapter runs first so mListAdapter exists before it is handed to the base class. The
        // base fields are set before super.initWidget() so the base class finds them assigned.
        initAdapter();
        rlRefreshLayout=mSmartRefresh;
        super.recyclerView=recyclerView;
        adapter=mListAdapter;
        super.initWidget();
    }

    public static GuanZhuFragment newInstance(int position,String uid) {
        GuanZhuFragment pageFragment = new GuanZhuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("uid", uid);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    private void initAdapter() {
        // Status "0" or "2" sends code "1", and "1" or "3" sends code "2"; for example, an item
        // with status "3" sends its uid with "2". Any other status, including null, sends no
        // request.
        mListAdapter = new GuanZhuListAdapter(list, new GuanZhuListAdapter.OnGuanZhuListener() {
            @Override
            public void onGuanZhu(int position) {
                //是否关注对方（0：未关注 1：已关注 2：互相关注 3：特别关注）
                if ("0".equals(mListAdapter.getData().get(position).getFollow_status())){
                    //关注
                    getPresenter().guanZhu(mListAdapter.getData().get(position).getUid(),"1");
                }else if ("1".equals(mListAdapter.getData().get(position).getFollow_status())){
                    //取消关注
                    getPresenter().guanZhu(mListAdapter.getData().get(position).getUid(),"2");
                }else if ("2".equals(mListAdapter.getData().get(position).getFollow_status())){
                    //关注
                    getPresenter().guanZhu(mListAdapter.getData().get(position).getUid(),"1");
                }else if ("3".equals(mListAdapter.getData().get(position).getFollow_status())){
                    //取消关注
                    getPresenter().guanZhu(mListAdapter.getData().get(position).getUid(),"2");
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mListAdapter);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public GuanZhuContract.Presenter createPresenter() {
        return new GuanZhuPresenter();
    }

    @Override
    public GuanZhuContract.View createView() {
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_guanzhu;
    }

    @Override
    public void loadListData(boolean isRefresh, Object refreshLayout, int page, int pageSize) {
        // Each page request goes to the same presenter call that position chose, with the current
        // uid.
        if (position==0){
            mPresenter.guanzhu(isRefresh,mSmartRefresh,uid,page,pageSize);
        }else {
            mPresenter.fensi(isRefresh,mSmartRefresh,uid,page,pageSize);
        }
    }

    @Override
    public void getData(GuanZhuBean bean) {
        // With a page size of 10, a refresh returning 10 items calls initLoadMore, replaces the
        // data and completes loading. A refresh returning 4 items replaces the data and ends
        // load-more.
        this.list=bean.getData();
        if (isRefresh&&bean.getData().size()>=pageSize){
            initLoadMore();
        }
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (bean.getData().size()<pageSize){
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
        }
        // The empty view is set only when the page is empty and both the adapter and the inflated
        // view are present.
        if(bean.getData().size()<=0&&adapter!=null&&getEmptyView()!=null){
            adapter.setEmptyView(getEmptyView());
        }
    }

    @Override
    public void guanZhuSuccess() {
        // After a change succeeds, paging restarts at page 1 as a refresh, so the whole list
        // reloads with updated statuses.
        page = 1;
        isRefresh = true;
        if (position==0){
            mPresenter.guanzhu(isRefresh,mSmartRefresh,uid,page,pageSize);
        }else {
            mPresenter.fensi(isRefresh,mSmartRefresh,uid,page,pageSize);
        }
    }

    public View getEmptyView(){
        // Inflates a new view on each call, with no parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_deal_empty,null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Uses the same page-1 reload as guanZhuSuccess, choosing the request by position.
        isRefresh = true;
        page = 1;
        if (position==0){
            mPresenter.guanzhu(isRefresh,mSmartRefresh,uid,page,pageSize);
        }else {
            mPresenter.fensi(isRefresh,mSmartRefresh,uid,page,pageSize);
        }
    }
}
