/*
 * Shows a product list for the id passed in, fetched page by page through VideoModel.shangPinList,
 * and opens ProductDetailActivity for a tapped row. The data list is shared with CarListAdapter:
 * getData clears or extends it and then notifies the adapter, so the same list instance must stay
 * in place. page decides which page getData asks for. onRefresh and onLoadMore set it before
 * calling getData, and onCreate loads the first page.
 */
package com.lm.lanyi.video.zhibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.video.adapter.CarListAdapter;
import com.lm.lanyi.video.bean.CarListBean;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class CarBottomDialog extends BottomPopupView {

    VerticalRecyclerView recyclerView;
    private String id;
    private CarListAdapter adapter;
    /**
     * The same instance is handed to CarListAdapter in onCreate, so a row position in the adapter
     * indexes straight into this list.
     */
    private ArrayList<CarListBean.DataDTO> data = new ArrayList<>();
    /**
     * Counts from 1, and page 1 means the list is replaced rather than extended.
     */
    int page = 1;
    int pageSize = 50;
    Context context;
    SmartRefreshLayout mSmartRefresh;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    public CarBottomDialog(@NonNull Context context,String id) {
        super(context);
        this.id = id;
        this.context =context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        mSmartRefresh = findViewById(R.id.smart_refresh);
        adapter = new CarListAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenation before it is stored under
                // product_id.
                bundle.putString("product_id", "" + data.get(position).getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        getData();


    }
   public void onRefresh(){
        page =1;
        getData();
   }
    public void onLoadMore(){
        page = page+1;
        getData();
    }

    public void getData(){
        // page and pageSize go out as strings, e.g. "2" and "50" for the second load. The callback
        // parameter shadows the field, hence the CarBottomDialog.this.data references below.
        VideoModel.getInstance().shangPinList(id, "" + page, "" + pageSize, new BaseObserver<BaseResponse, CarListBean>(null, CarListBean.class, false) {
            @Override
            protected void onSuccess(CarListBean data) {

                // A first-page response wipes earlier rows so that a refresh does not duplicate
                // them. An empty first page also sets the empty-state view.
                if (page == 1) {
                    CarBottomDialog.this.data.clear();
                    if (data.getData().size() <= 0 ) {
                        if (adapter != null && getEmptyView() != null) {
                            adapter.setEmptyView(getEmptyView());
                        }
                    }
                }
                // Later pages append; an empty one adds nothing and leaves the rows as they were.
                CarBottomDialog.this.data.addAll(data.getData());
                adapter.notifyDataSetChanged();

            }
        });
    }
    private View getEmptyView() {
        // Inflated fresh, with no parent, each time it is called.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_deal_empty, null);
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "知乎评论 onShow");
    }

    @Override
    protected void onDismiss() {
        Log.e("tag", "知乎评论 onDismiss");
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .5f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_car_list;
    }
}
