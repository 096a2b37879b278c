/*
 * Builds the sections of a profile-style screen from MineContentMultiBean items, choosing a layout
 * by item type 1 to 4 and filling it in convert. Types 1 and 4 each host a nested grid whose
 * clicks route by the clicked MineColumnBean. Type 2 wires order-list shortcuts and count badges,
 * and type 3 wires four fixed entries and an image banner. Some type 4 clicks call MineModel or
 * VideoModel and act in their onSuccess callbacks. The type 23 path leads to one of the two dialog
 * methods at the end, and the activation dialog can send a further request.
 */
package com.lm.lanyi.mine.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.experience.fragment.ExperienceFragment;
import com.lm.lanyi.information.activity.PublishNewsActivity;
import com.lm.lanyi.mall.GlideImageLoader;
import com.lm.lanyi.mall.activity.PaymentRuZhuActivity;
import com.lm.lanyi.mine.activity.OrderListActivity;
import com.lm.lanyi.mine.activity.SettingActivity;
import com.lm.lanyi.mine.bean.JiHuoInfoBean;
import com.lm.lanyi.mine.bean.MineColumnBean;
import com.lm.lanyi.mine.bean.MineContentMultiBean;
import com.lm.lanyi.mine.mvp.contract.MineContract;
import com.lm.lanyi.mine.mvp.model.MineModel;
import com.lm.lanyi.mine.widget.spaceItemDecoration.SpacesItemDecoration;
import com.lm.lanyi.newa.LvYouDuiHuanActivity;
import com.lm.lanyi.newa.MianFeiGouActivity;
import com.lm.lanyi.popup.agreement.AgreeMentPopUtil;
import com.lm.lanyi.popup.circle.CircleAplyPopUtil;
import com.lm.lanyi.util.AntiShake;
import com.lm.lanyi.util.CheckCircleUtil;
import com.lm.lanyi.util.ClickUtils;
import com.lm.lanyi.video.ApplyZhuBoActivity;
import com.lm.lanyi.video.VideoPersonActivity;
import com.lm.lanyi.video.ZhuBoStateActivity;
import com.lm.lanyi.video.bean.ShenQingZhuBoMessBean;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.lm.lanyi.video.zhibo.KaiBoActivity;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class MineAdapter extends BaseMultiItemQuickAdapter<MineContentMultiBean, BaseViewHolder> {

    /**
     * Set the first time a type 1 row gets its spacing decoration and never reset, so later binds
     * of type 1 by this adapter add none and repeated binds of the same RecyclerView do not stack
     * spacing.
     */
    private boolean isAdd = false;
    /**
     * Handed to the BaseObserver of the type 23 and activation requests and to CircleAplyPopUtil;
     * the type 27 request gets null instead.
     */
    private MineContract.View mineView;


    public MineAdapter(List<MineContentMultiBean> data, MineContract.View view) {
        super(data);
        this.mineView = view;
        // The type codes registered here are the ones the switch in convert handles, so a new
        // section needs both a layout here and a case there.
        addItemType(1, R.layout.item_mine_topic);
        addItemType(2, R.layout.item_mine_content_order);
        addItemType(3, R.layout.item_mine_content_img);
        addItemType(4, R.layout.item_mine_content_other);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineContentMultiBean item) {
        // Fresh on each bind and filled only by case 3, so banner images from an earlier bind
        // never carry over.
        List<String> stringList = new ArrayList<>();
        switch (item.getItemType()) {
            case 1:
                RecyclerView rlv_topic = helper.getView(R.id.rlv_topic);
                // Each bind gives the nested grid a new two-column layout manager and, below, a
                // new adapter, replacing whatever an earlier bind set.
                rlv_topic.setLayoutManager(new GridLayoutManager(mContext, 2));
                if (!isAdd) {
                    isAdd = true;
                    rlv_topic.addItemDecoration(new SpacesItemDecoration(15, 15));
                }
                MineTopicAdapter topicAdapter = new MineTopicAdapter(item.getData());
                topicAdapter.setOnItemClickListener((adapter, view, position) -> {
                    MineColumnBean mineColumnBean = (MineColumnBean) adapter.getData().get(position);
                    // The route comes from the clicked column's getTopRouter, and its getInter
                    // value is passed as the type string.
                    ARouter.getInstance().build(mineColumnBean.getTopRouter()).withString("topbar_title", mineColumnBean.getTitle()).withString("type", mineColumnBean.getInter() + "").withString("module", "Log").navigation();
                });
                rlv_topic.setAdapter(topicAdapter);
                break;
            case 2:
                helper.getView(R.id.ll_order_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each order shortcut asks AntiShake.check with its own view id and
                        // ignores the click when it returns true.
                        if (AntiShake.check(R.id.ll_order_more)) return;
                        mContext.startActivity(new Intent(mContext, OrderListActivity.class));
                    }
                });
                helper.getView(R.id.ll_pending_payment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AntiShake.check(R.id.ll_pending_payment)) return;
                        Intent intent = new Intent(mContext, OrderListActivity.class);
                        Bundle bundle = new Bundle();
                        // pos picks the tab of the order list: 0 here, then 1, 2, 5 and 6 for the
                        // shortcuts below, while the more link opens the list with no pos.
                        bundle.putInt("pos", 0);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                helper.getView(R.id.ll_received).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AntiShake.check(R.id.ll_received)) return;
                        // These reach the same list through its ARouter path instead of by class.
                        ARouter.getInstance().build("/mine/OrderListActivity").withInt("pos", 1).navigation();
                    }
                });
                helper.getView(R.id.ll_done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AntiShake.check(R.id.ll_done)) return;
                        ARouter.getInstance().build("/mine/OrderListActivity").withInt("pos", 2).navigation();
                    }
                });
                //取消订单
                helper.getView(R.id.ll_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AntiShake.check(R.id.ll_cancle)) return;
                        ARouter.getInstance().build("/mine/OrderListActivity").withInt("pos", 5).navigation();
                    }
                });
                //评价
                helper.getView(R.id.ll_pj).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AntiShake.check(R.id.ll_pj)) return;
                        ARouter.getInstance().build("/mine/OrderListActivity").withInt("pos", 6).navigation();
                    }
                });
                // This return leaves convert, not only the switch. The click listeners above are
                // already set, so a row with no data still navigates but keeps whatever badge
                // state the view had before.
                if (item.getData() == null) {
                    return;
                }
                //设置订单数量
                int i = 0;
                // i counts columns, so the first four fill tv_num_pending_payment,
                // tv_num_received, tv_num_done and tv_num_pj in that order, and any further
                // columns are ignored. A badge shows only when its count is non-null and not "0":
                // counts "3", "0", null, "12" show the first and last badges only.
                for (MineColumnBean column : item.getData()) {
                    if (i == 0) {
                        helper.setVisible(R.id.tv_num_pending_payment, column.getOrder_num() != null && !column.getOrder_num().equals("0"))
                                .setText(R.id.tv_num_pending_payment, column.getOrder_num());
                    }
                    if (i == 1) {
                        helper.setVisible(R.id.tv_num_received, column.getOrder_num() != null && !column.getOrder_num().equals("0"))
                                .setText(R.id.tv_num_received, column.getOrder_num());
                    }
                    if (i == 2) {
                        helper.setVisible(R.id.tv_num_done, column.getOrder_num() != null && !column.getOrder_num().equals("0"))
                                .setText(R.id.tv_num_done, column.getOrder_num());
                    }
                    if (i == 3) {
                        helper.setVisible(R.id.tv_num_pj, column.getOrder_num() != null && !column.getOrder_num().equals("0"))
                                .setText(R.id.tv_num_pj, column.getOrder_num());
                    }

                    i++;
                }
                break;
            case 3:
                // Each of these four entries opens its screen or popup directly, and only rlZhaomu
                // is gated by a click check.
                LinearLayout rlNuanxin = helper.getView(R.id.rlNuanxin);
                LinearLayout rlLuyou = helper.getView(R.id.rlLuyou);
                LinearLayout rlZhaomu = helper.getView(R.id.rlZhaomu);
                LinearLayout rlRenwu = helper.getView(R.id.rlRenwu);
                //购物券
                rlRenwu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/mine/DetailListActivity6").withString("topbar_title", "购物券").withString("module", "Log").navigation();

                    }
                });
                rlLuyou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LvYouDuiHuanActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                rlZhaomu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The agreement popup opens only when ClickUtils.isFastClick() returns
                        // true, the same gate the type 4 grid uses.
                        if (ClickUtils.isFastClick()) {
                            AgreeMentPopUtil.getInstance().init(mContext, rlLuyou, "合伙人招募协议", null);
                        }
                    }
                });
                rlNuanxin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MianFeiGouActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                Banner iv_advert = helper.getView(R.id.iv_advert);
                iv_advert.setImageLoader(new GlideImageLoader());
                // Banner images are each column's img_url in order, and start runs after setImages
                // so the banner shows this bind's list. The banner listener is empty, so tapping
                // the banner does nothing.
                for (MineColumnBean column : item.getData()) {
                    stringList.add(column.getImg_url());
                }
                iv_advert.setImages(stringList);
                iv_advert.start();
                iv_advert.setOnBannerListener(position -> {
                });
                break;
            case 4:
                RecyclerView rlv_other = helper.getView(R.id.rlv_other);
                // Five cells per row, scrolling vertically.
                rlv_other.setLayoutManager(new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false));
                MineColumnAdapter mineColumnAdapter = new MineColumnAdapter(item.getData());
                mineColumnAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Clicks go on only when ClickUtils.isFastClick() returns true, then dispatch
                    // on the column's getType; a type with no branch of its own falls to the final
                    // else.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    MineColumnBean mineColumnBean = (MineColumnBean) adapter.getData().get(position);
                    // Types 10 and 16 open popups anchored on the grid, 13 hands the title to
                    // CheckCircleUtil, 15 routes by getArouter with state 2, and the others up to
                    // 28 start fixed screens or send requests.
                    if (mineColumnBean.getType() == 10) {
                        AgreeMentPopUtil.getInstance().init(mContext, rlv_other, mineColumnBean.getTitle(), null);
                    } else if (mineColumnBean.getType() == 17) {
                        mContext.startActivity(new Intent(mContext, PaymentRuZhuActivity.class));

                    } else if (mineColumnBean.getType() == 2) {
                        mContext.startActivity(new Intent(mContext, PublishNewsActivity.class).putExtra("title", "用户发布"));
                    } else if (mineColumnBean.getType() == 18) {
                        ARouter.getInstance().build("/mall/mallPaymentResultActivity").withString("pay_description", "").withInt("pay_status", 2).navigation();

                    } else if (mineColumnBean.getType() == 13) {

                        CheckCircleUtil.getInstance().check(mineColumnBean.getTitle());

                    } else if (mineColumnBean.getType() == 15) {
                        ARouter.getInstance().build(mineColumnBean.getArouter()).withString("topbar_title", mineColumnBean.getTitle()).withInt("state", 2).navigation();
                    } else if (mineColumnBean.getType() == 16) {
                        CircleAplyPopUtil.getInstance().init(mContext, rlv_other, mineView);
                    } else if (mineColumnBean.getType() == 23) {        //激活
                        // Fetches activation info: an is_frozen of 0 shows the plain notice dialog
                        // with the returned message, and any other value shows the activation
                        // dialog.
                        MineModel.getInstance().jiHuoInfo(new BaseObserver<BaseResponse, JiHuoInfoBean>(mineView, JiHuoInfoBean.class, false) {
                            @Override
                            protected void onSuccess(JiHuoInfoBean status) {
                                if (status.getIs_frozen() == 0) {
                                    showInfoPop(status.getMsg());
                                } else {
                                    showJiHuoPop(status.getMsg());
                                }
                            }
                        });
                    } else if (mineColumnBean.getType() == 25) {   //视频-个人主页
                        Intent intent = new Intent(mContext, VideoPersonActivity.class);
                        mContext.startActivity(intent);
                    } else if (mineColumnBean.getType() == 24) {    //体验官
                        Intent intent = new Intent(mContext, ExperienceFragment.class);
                        mContext.startActivity(intent);
                    } else if (mineColumnBean.getType() == 26) {    //视频-开播
                        Intent intent = new Intent(mContext, KaiBoActivity.class);
                        mContext.startActivity(intent);
                    } else if (mineColumnBean.getType() == 27) {    //视频-申请主播
                        // Apply status "0" opens the status screen with the server's message, "2"
                        // only shows a toast, and any other value, null included, opens the apply
                        // screen carrying the bond.
                        VideoModel.getInstance().shenQingZhuBoMess(new BaseObserver<BaseResponse, ShenQingZhuBoMessBean>(null, ShenQingZhuBoMessBean.class, false) {
                            @Override
                            protected void onSuccess(ShenQingZhuBoMessBean status) {
                                if ("0".equals(status.getApply_status())) {      //审核中
                                    Intent intent = new Intent(mContext, ZhuBoStateActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("content", status.getApply_status_msg());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else if ("2".equals(status.getApply_status())) {//已是主播
                                    ToastUtil.toastLongMessage("您已是主播");
                                } else {
                                    Intent intent = new Intent(mContext, ApplyZhuBoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("bond", status.getBond());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    } else if (mineColumnBean.getType() == 28) {    //设置
                        Intent intent = new Intent(mContext, SettingActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // The fallback routes to the column's getArouter path with its title,
                        // type, link_url and getInter value, plus a fixed pos of 1 and a fixed
                        // title extra.
                        ARouter.getInstance().build(mineColumnBean.getArouter()).withString("topbar_title", mineColumnBean.getTitle()).withString("type", mineColumnBean.getType() + "").withInt("pos", 1).withString("title", "用户发布").withString("url", mineColumnBean.getLink_url()) .withString("module", mineColumnBean.getInter() + "").navigation();
                    }
                });
                rlv_other.setAdapter(mineColumnAdapter);
                break;
        }
    }

    /**
     * Shows a centred notice with msg in tv_title, which the user can close by tapping outside,
     * pressing back or tapping tv_confirm.
     */
    final void showInfoPop(String msg) {
        AnyLayer.dialog(mContext)
                .contentView(R.layout.pop_dongjie)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onShowListener(new Layer.OnShowListener() {
                    @Override
                    public void onShowing(Layer layer) {
                        TextView tv_title = layer.getView(R.id.tv_title);
                        // With no tv_title in the layout the dialog shows without the message
                        // instead of failing.
                        if (tv_title != null) {
                            tv_title.setText(msg);
                        }
                    }

                    @Override
                    public void onShown(Layer layer) {

                    }
                })
                .onClickToDismiss(R.id.tv_confirm)
                .show();
    }


    /**
     * Shows a centred dialog that ignores outside taps and back, so it closes only through
     * tv_cancel, ll_close or a successful activation started from tv_confirm.
     */
    final void showJiHuoPop(String msg){
        AnyLayer.dialog(mContext)
                .contentView(R.layout.pop_jihuo)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onShowListener(new Layer.OnShowListener() {
                    @Override
                    public void onShowing(Layer layer) {
                        TextView tv_title = layer.getView(R.id.tv_title);
                        if (tv_title != null){
                            tv_title.setText(msg);
                        }
                    }

                    @Override
                    public void onShown(Layer layer) {

                    }
                })
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        // The dialog closes only in onSuccess after the toast. If the request does
                        // not succeed it stays open, and tv_confirm can send the request again.
                        MineModel.getInstance().jihuo(new BaseObserver<BaseResponse, Object>(mineView, Object.class, false) {
                            @Override
                            protected void onSuccess(Object o) {
                                ToastUtils.showShort("激活成功");
                                layer.dismiss();
                            }
                        });
                    }
                },R.id.tv_confirm)
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        layer.dismiss();
                    }
                },R.id.tv_cancel)
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        layer.dismiss();
                    }
                },R.id.ll_close)
                .show();
    }

}
