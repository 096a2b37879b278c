/*
 * Shows recharge products in a three-column grid inside a bottom popup capped at half the screen
 * height, and lets the user pick one and pay for it. Payment runs in three server steps: create an
 * order for the room and chosen product, show a dialog listing the order's pay methods, then
 * request payment for the method picked. An empty pay info counts as paid; otherwise the info goes
 * to Alipay. The product beans' select flags are the state shared between the grid's click handler
 * and the recharge button.
 */
package com.lm.lanyi.video.zhibo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.pay.alipay.AliPayHelper;
import com.lm.lanyi.pay.alipay.PayResult;
import com.lm.lanyi.util.WinDialog;
import com.lm.lanyi.video.adapter.ChongZhiMessListAdapter;
import com.lm.lanyi.video.bean.ChongZhiVideoListBean;
import com.lm.lanyi.video.bean.ReMenOrderBean;
import com.lm.lanyi.video.bean.ReMenPayBean;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PayBottomDialog extends BottomPopupView {

    VerticalRecyclerView recyclerView;
    Context context;
    /**
     * The adapter is built on this same list object, so later clear and addAll calls change what
     * the grid shows without a new adapter.
     */
    private List<ChongZhiVideoListBean.DataDTO> data = new ArrayList<>();
    private String room_id;

    public PayBottomDialog(Context context, String room_id, List<ChongZhiVideoListBean.DataDTO> data) {
        super(context);
        this.room_id = room_id;
        this.context = context;
        // The caller's list is stored as is, so selection flags set in the popup land on the
        // caller's beans.
        this.data = data;

    }

    private ChongZhiMessListAdapter adapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ChongZhiMessListAdapter(data);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one keeps at most one product
                // selected, which the recharge button relies on.
                for (int j = 0; j < data.size(); j++) {
                    data.get(j).setSelect(false);
                }
                data.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
        // The product list is fetched from the server only when the caller passed an empty list.
        if (data.size() <= 0) {
            VideoModel.getInstance().zhiBoChongZhiMess(new BaseObserver<BaseResponse, ChongZhiVideoListBean>(null, ChongZhiVideoListBean.class, false) {
                @Override
                protected void onSuccess(ChongZhiVideoListBean bean) {
                    // The list is refilled in place rather than replaced, because the adapter
                    // still holds this reference.
                    data.clear();
                    data.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }
            });
        }
        TextView tv_chongzhi = findViewById(R.id.tv_chongzhi);
        tv_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every selected item starts its own order; with the single-select rule above that
                // is at most one. With nothing selected, the tap does nothing.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getSelect()) {
                        String id = data.get(i).getId();
                        toPayList(id);
                    }
                }
            }
        });
    }

    public void toPayList(String product_id) {
        // The order response supplies both the pay options shown in the method dialog and the
        // order number used for the payment request.
        VideoModel.getInstance().zhiboChongZhi(room_id, product_id, new BaseObserver<BaseResponse, ReMenOrderBean>(null, ReMenOrderBean.class, false) {
            @Override
            protected void onSuccess(ReMenOrderBean bean) {
                WinDialog.payVideoDialog(context, bean.getPay(), new WinDialog.OnSure2Listener() {
                    @Override
                    public void confirmClick(String payType) {
                        VideoModel.getInstance().zhiboChongZhiPay(bean.getOrder_sn(), payType, new BaseObserver<BaseResponse, ReMenPayBean>(null, ReMenPayBean.class, false) {
                            @Override
                            protected void onSuccess(ReMenPayBean bean1) {
                                // An empty info string is treated as a finished payment with no
                                // Alipay step; a non-empty one is passed to the Alipay SDK as the
                                // order string.
                                if (TextUtils.isEmpty(bean1.getInfo())) {
                                    ToastUtil.toastLongMessage("支付成功");
                                    dialog.dismiss();
                                } else {
                                    AliPayHelper.getInstance().pay(App.getCurrentActivity(), bean1.getInfo(), new AliPayHelper.AliPayCallback() {
                                        @Override
                                        public void result(PayResult payResult) {
                                            // Only the Alipay status "9000" closes the popup; any
                                            // other status shows a failure toast and leaves the
                                            // popup open for another try.
                                            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                                                ToastUtils.showShort("支付成功");
                                                dialog.dismiss();
                                            } else {
                                                ToastUtils.showShort("支付失败");
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "知乎评论 onShow");
    }

    @Override
    protected void onDismiss() {
        Log.e("tag", "知乎评论 onDismiss");
    }

    @Override
    protected int getMaxHeight() {
        // Example: on a 2000-pixel-tall screen the popup is at most 1000 pixels high.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .5f);
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain the recyclerView and tv_chongzhi views looked up in onCreate.
        return R.layout.pop_pay;
    }
}
