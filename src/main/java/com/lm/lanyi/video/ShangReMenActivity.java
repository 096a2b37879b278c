/*
 * Lets the user buy extra exposure for one video. The screen loads the video's unit price, cover,
 * quantity options and Q&A, shows the total for the chosen quantity, then creates an order and
 * pays for it. Item clicks and `getDataSuccess` share `list` and `dprice` to keep the selection
 * and the "实付：" total in step. `toPay` creates an order the first time; `remenOrderSuccess` keeps
 * it in `bean` and opens the payment-method dialog, whose choice goes to `pay`. `paySuccess`
 * either closes at once or hands the returned info to `AliPayHelper`.
 */
package com.lm.lanyi.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.bean.NumBean;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.pay.alipay.AliPayHelper;
import com.lm.lanyi.pay.alipay.PayResult;
import com.lm.lanyi.util.WinDialog;
import com.lm.lanyi.video.adapter.ReMenNumAdapter;
import com.lm.lanyi.video.adapter.ReMenWenDaAdapter;
import com.lm.lanyi.video.bean.ReMenMessBean;
import com.lm.lanyi.video.bean.ReMenOrderBean;
import com.lm.lanyi.video.bean.ReMenPayBean;
import com.lm.lanyi.video.mvp.Contract.ReMenContract;
import com.lm.lanyi.video.mvp.presenter.ReMenPresenter;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShangReMenActivity extends BaseMvpAcitivity<ReMenContract.View, ReMenContract.Presenter> implements ReMenContract.View {

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_lable)
    TextView tv_lable;
    @BindView(R.id.tv_shifu)
    TextView tv_shifu;

    /**
     * Shows `list` as a horizontal row; after `getDataSuccess` its last entry is the "自定义"
     * placeholder, which the click handler treats specially.
     */
    ReMenNumAdapter mAdapter;
    /**
     * Quantity options. Each click clears every flag and sets exactly one, so at most one entry is
     * selected.
     */
    ArrayList<NumBean> list = new ArrayList<>();
    ReMenWenDaAdapter mWenDaAdapter;
    /**
     * Q&A rows shown in `recyclerView2`; replaced wholesale on each `getDataSuccess`.
     */
    List<ReMenMessBean.QuestionDTO> list_wenda = new ArrayList<>();
    /**
     * Passed to both `getData` and `remenOrder`.
     */
    private String video_id;

    @Override
    public int getContentId() {
        return R.layout.activity_shangremen;
    }

    @OnClick({R.id.iv_back})
    public void toBack() {
        finish();
    }

    @Override
    protected void initWidget() {
        video_id = getIntent().getExtras().getString("video_id");
        initAdapter();
    }
    /**
     * Order from `remenOrderSuccess`, null until then. Once it is set, `toPay` reopens the payment
     * dialog for this same order instead of requesting a new one.
     */
    ReMenOrderBean bean;

    @OnClick({R.id.tv_pay})
    public void toPay() {
        // Uses the title of the last selected entry, or "" if none is selected. For example,
        // options "10","50","自定义" with "50" selected send "50".
        if(bean == null){
            String title = "";
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getSelect()){
                    title = list.get(i).getTitle();
                }
            }
            getPresenter().remenOrder(video_id,title);
        }else{
            WinDialog.payVideoDialog(ShangReMenActivity.this, bean.getPay(), new WinDialog.OnSure2Listener() {
                @Override
                public void confirmClick(String id) {
                    getPresenter().pay(bean.getOrder_sn(),id);
                }
            });
        }
    }

    /**
     * Wires the Q&A list vertically and the quantity options horizontally, each backed by the
     * shared lists that `getDataSuccess` later fills.
     */
    public void initAdapter(){
        mWenDaAdapter = new ReMenWenDaAdapter(list_wenda);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setAdapter(mWenDaAdapter);

        mAdapter = new ReMenNumAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is the custom entry. The typed text replaces its title, and
                // that entry becomes the only selected one.
                if(position == list.size()-1){
                    WinDialog.inputDialog(ShangReMenActivity.this, new WinDialog.OnSure2Listener() {
                        @Override
                        public void confirmClick(String input) {
                            list.get(position).setTitle(input);
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setSelect(false);
                            }
                            list.get(position).setSelect(true);

                            // A title still containing "自定义" has no number, so the total is left
                            // as it was. Typed text is parsed as a double; for example, input "20"
                            // with `dprice` 1.5 gives "实付：30.0".
                            if(!list.get(position).getTitle().contains("自定义")){
                                double quantity = Double.valueOf(list.get(position).getTitle());
                                double sumPrice = quantity*dprice;
                                tv_shifu.setText("实付："+sumPrice);
                            }
                            // Redraws every row so the old selection highlight is cleared.
                            mAdapter.notifyDataSetChanged();

                        }
                    });
                }else{
                    // Preset option: deselect all, then select only the tapped one and recompute
                    // the total from `dprice`.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);

                    if(!list.get(position).getTitle().contains("自定义")){
                        double quantity = Double.valueOf(list.get(position).getTitle());
                        double sumPrice = quantity*dprice;
                        tv_shifu.setText("实付："+sumPrice);
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Replaces the flipper's children with one inflated row per string, sets the in/out
     * animations, and starts auto-flipping. A null flipper is ignored.
     */
    public void startFlipping(Context context,ViewFlipper flipper, ArrayList<String> list){
        if (flipper != null) {
            flipper.removeAllViews();
            flipper.setInAnimation(context, R.anim.fliper_in);
            flipper.setOutAnimation(context, R.anim.fliper_out);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                View view = getLayoutInflater().inflate(R.layout.item_main_xt_mess, null);
                TextView mess = view.findViewById(R.id.tv_title);
                mess.setText(list.get(i));
                flipper.addView(view);
            }
            flipper.startFlipping();
        }

    }

    @Override
    protected void processLogic() {
        // The response arrives in `getDataSuccess`.
        getPresenter().getData(video_id);
    }

    @Override
    public ReMenContract.Presenter createPresenter() {
        return new ReMenPresenter();
    }

    @Override
    public ReMenContract.View createView() {
        return this;
    }
    /**
     * Unit price from the latest `getDataSuccess`. It is 0 before that, so any total computed
     * earlier would read 0.0.
     */
    double dprice = 0;
    @Override
    public void getDataSuccess(ReMenMessBean data) {
        dprice = data.getPrice();
        tv_title2.setText(data.getVideo_title());
        Glide.with(ShangReMenActivity.this).load(data.getCover_url()).into(iv_head);
        // Rebuilds the options from the server list: the first is preselected, and the "自定义"
        // placeholder is appended last, which the click handler depends on.
        list.clear();
        for (int i = 0; i < data.getNum().size(); i++) {
            boolean select = false;
            if(i==0) select = true;
            NumBean bean = new NumBean(data.getNum().get(i), select);
            list.add(bean);
        }
        NumBean bean = new NumBean("自定义", false);
        list.add(bean);
        mAdapter.notifyDataSetChanged();

        list_wenda.clear();
        list_wenda.addAll(data.getQuestion());
        mWenDaAdapter.notifyDataSetChanged();

        // More than one entry means at least one server option precedes the placeholder. Example:
        // first option "10" at price 2.0 shows "实付：20.0".
        if (list.size() > 1) {
            if(!list.get(0).getTitle().contains("自定义")){
                double quantity = Double.valueOf(list.get(0).getTitle());
                double sumPrice = quantity*data.getPrice();
                tv_shifu.setText("实付："+sumPrice);
            }
        }
    }

    @Override
    public void remenOrderSuccess(ReMenOrderBean data) {
        bean = data;
        // Preselects the first payment method when the order offers any.
        if(bean.getPay().size()>0) bean.getPay().get(0).setSelect(true);
        WinDialog.payVideoDialog(ShangReMenActivity.this, bean.getPay(), new WinDialog.OnSure2Listener() {
            @Override
            public void confirmClick(String id) {
                getPresenter().pay(bean.getOrder_sn(),id);
            }
        });
    }

    @Override
    public void paySuccess(ReMenPayBean data) {
        // Empty info means no external payment step: show the success toast and close.
        if (TextUtils.isEmpty(data.getInfo())) {
            ToastUtil.toastLongMessage("已上热门");
            finish();
        } else {
            // Only a result status equal to "9000" is treated as success and closes the screen.
            // Any other status shows "支付失败" and stays, so the user can pay again through the kept
            // `bean`.
            AliPayHelper.getInstance().pay(mActivity, data.getInfo(), new AliPayHelper.AliPayCallback() {
                @Override
                public void result(PayResult payResult) {
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        ToastUtils.showShort("已上热门");
                        finish();
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                }
            });
        }
    }
}
