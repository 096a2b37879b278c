/*
 * Shows the first page of a product detail screen: an image banner, price line, reward rows, shop
 * info, spec selection, and either a presale countdown, a group-buy list or a sold count. The
 * product id comes from the fragment arguments and is used for sharing and the group-buy popups.
 * Nothing is filled until the host calls onProductIntroShow with the entity, which stores it in
 * firstEntity and then refreshes the bonus list and all other views from it. Click handlers
 * registered in initWidget read firstEntity later, so they must tolerate it still being null. The
 * banner countdown timer and video players are torn down in onStop and onDestroy.
 */
package com.lm.lanyi.mall.frament;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.droidworker.cornermarkviewlib.CornerMarkLocation;
import com.droidworker.cornermarkviewlib.CornerMarkType;
import com.droidworker.cornermarkviewlib.drawable.TrapezoidMarkDrawable;
import com.droidworker.cornermarkviewlib.view.CornerMarkView;
import com.gushenge.atools.util.AView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jues.videobanner.Banner;
import com.lm.lanyi.R;
import com.lm.lanyi.base.App;
import com.lm.lanyi.bean.GoodJiaMiBean;
import com.lm.lanyi.bean.UserViewInfo;
import com.lm.lanyi.component_base.base.mvc.BaseMvcFragment;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.component_base.network.lm.BaseObserver;
import com.lm.lanyi.component_base.network.lm.BaseResponse;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.information.mvp.model.NewsModel;
import com.lm.lanyi.information.util.TimerHelper;
import com.lm.lanyi.mall.adapter.ProductDetailBonusAdapter;
import com.lm.lanyi.mall.dialog.listener.OnGetDetailInfoListener;
import com.lm.lanyi.mall.dialog.listener.OnSelecSpecListener;
import com.lm.lanyi.mall.entity.ProductDetailEntity;
import com.lm.lanyi.mall.entity.ProductDetailGroup;
import com.lm.lanyi.mall.entity.ProductDetailSpecEntity;
import com.lm.lanyi.mall.widget.CustScrollView;
import com.lm.lanyi.mall.widget.DragLayout;
import com.lm.lanyi.mine.widget.spaceItemDecoration.SpacesItemDecoration;
import com.lm.lanyi.popup.groupbuy.GroupBuyAdapter;
import com.lm.lanyi.popup.groupbuy.GroupBuyListUtil;
import com.lm.lanyi.popup.groupbuy.GroupBuyUtil;
import com.ly.autoscrolllayout.SmoothScrollLayout;
import com.previewlibrary.GPreviewBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情第一页
 */
public class ProductDetailFirstFragment extends BaseMvcFragment implements DragLayout.ShowPageNotifier,
        OnGetDetailInfoListener {

    /**
     * Banner showing the entity's group images; started in initWidget and again in each onStart,
     * fed in notifyView, and destroyed in onDestroy.
     */
    @BindView(R.id.bn_detail)
    Banner bnDetail;
    @BindView(R.id.rl_1)
    LinearLayout rl1;
    @BindView(R.id.ll_give)
    LinearLayout llGive;
    @BindView(R.id.tv_icon_money)
    TextView tvIconMoney;
    @BindView(R.id.tv_detail_money)
    TextView tvDetailMoney;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_spec_name)
    TextView tvSpecName;
    /**
     * Horizontal list of rebate strings, hidden by notifyAdapter when the entity has none.
     */
    @BindView(R.id.rlv_detail_bonus)
    RecyclerView rlvDetailBonus;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_enter_shop)
    TextView tvEnterShop;
    @BindView(R.id.ll_spec)
    LinearLayout llSpec;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_spec_state)
    TextView tvSpecState;
    @BindView(R.id.iv_shop_icon)
    ImageView ivShopIcon;
    @BindView(R.id.tv_give_state)
    TextView tvGiveState;
    @BindView(R.id.tv_give_name)
    TextView tvGiveName;
    @BindView(R.id.tv_presell)
    TextView tvPresell;
    @BindView(R.id.tv_presell_end_time)
    TextView tvPresellEndTime;
    @BindView(R.id.tv_presell_send_date)
    TextView tvPresellSendDate;
    /**
     * Outer container for the two give rows below; notifyView hides it only when both rows are
     * hidden.
     */
    @BindView(R.id.ll0)
    LinearLayout ll0;
    /**
     * Row for the give amount; notifyView shows it only when that value is non-empty.
     */
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv_give_yuandou)
    TextView tv_give_yuandou;
    /**
     * Row for the give balance; notifyView shows it only when that value is non-empty.
     */
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tv_give_yue)
    TextView tv_give_yue;
    /**
     * Coin and points row; notifyView hides it when neither value is a positive number.
     */
    @BindView(R.id.rl_2)
    LinearLayout rl_2;
    @BindView(R.id.iv_product_share)
    ImageView ivProductShare;
    @BindView(R.id.scrollView)
    CustScrollView scrollView;
    @BindView(R.id.tv_icon_jifen)
    TextView tv_icon_jifen;
    @BindView(R.id.iv_jifen_img)
    ImageView iv_jifen_img;

    //拼团相关view
    @BindView(R.id.rl_fight_master)
    LinearLayout rlFightMaster;
    /**
     * Title of the group-buy section; set from the entity's group history in
     * fightMasterController.
     */
    @BindView(R.id.tv_group_title)
    TextView tvGroupTitle;
    @BindView(R.id.tv_group_more)
    TextView tvGroupMore;
    @BindView(R.id.smoothScrollLayout)
    SmoothScrollLayout smoothScrollLayout;
    @BindView(R.id.corner_mark)
    CornerMarkView markView;

    /**
     * Starts as an empty list handed to the adapter, then is replaced by the entity's rebate list
     * in notifyAdapter.
     */
    private List<String> bonusList;
    private ProductDetailBonusAdapter adapter;
    /**
     * Timer handed back by TimerHelper for the presale countdown; kept only so onDestroy can
     * cancel it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Latest entity from onProductIntroShow; null until the first call, so every reader checks it
     * or runs only after that call.
     */
    private ProductDetailEntity firstEntity;
    /**
     * Set by the host through setSelecSpecListener; a spec row tap does nothing while it is null.
     */
    private OnSelecSpecListener onSelecSpecListener;
    /**
     * Empty until processLogic reads the arguments; used when sharing and when opening the
     * group-buy popups.
     */
    private String productId = "";

    /**
     * The id is only stored in the arguments here; processLogic copies it into productId, so
     * fields are not set directly.
     */
    public static ProductDetailFirstFragment getInstance(String productId) {
        ProductDetailFirstFragment productDetailFirstFragment = new ProductDetailFirstFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        productDetailFirstFragment.setArguments(bundle);
        return productDetailFirstFragment;
    }


    /**
     * A null selection is ignored, so the previous label and title stay; otherwise the label
     * switches to the selected state and the spec title replaces the hint set by notifyView.
     */
    @Override
    public void onSelectDemension(ProductDetailSpecEntity.SpecList specList) {
        if (specList != null) {
            tvSpecState.setText("已选");
            tvSpecName.setText(specList.getTitle());
        }
    }

    /**
     * Runs before any entity is known, so the handlers read firstEntity when tapped, not now; the
     * banner and bonus list are set up here with empty data.
     */
    @Override
    protected void initWidget() {
        AView.Companion.setStatusBar(getActivity(), true, Color.parseColor("#ffffff"));

        // bindToLife ties the subscription to the fragment lifecycle, so taps after teardown are
        // not delivered.
        RxView.clicks(tvEnterShop).compose(this.bindToLife()).subscribe(o -> {
            if (firstEntity == null) {
                ToastUtils.showShort("店铺不存在");
                return;
            }
            Bundle bundle = new Bundle();
            // The type, shop title and shop id are passed as-is to the shop detail route.
            bundle.putInt("type", 2004);
            bundle.putString("title", firstEntity.getBusiness_title());
            bundle.putString("_id", firstEntity.getBusiness_id());
            ARouter.getInstance().build("/mall/mallShopDetailActivity").with(bundle).navigation();
        });

        // The spec row only forwards the tap; the spec picker itself is handled by the listener.
        RxView.clicks(llSpec).compose(this.bindToLife()).subscribe(o -> {
            if (onSelecSpecListener != null) {
                onSelecSpecListener.selecSpecButton();
            }
        });


        initBanner();

        iniAdapter();
    }

    /**
     * Asks the model for a share string built from productId, then shares that text to the WEIXIN
     * target; results are reported through shareListener toasts.
     */
    @OnClick(R.id.iv_product_share)
    public void toShare() {
        // The observer is built with a null argument; only the success path is overridden here, so
        // a failed request shares nothing.
        NewsModel.getInstance().shareGoodJiaMi(productId, new BaseObserver<BaseResponse<GoodJiaMiBean>, GoodJiaMiBean>(null) {
            @Override
            protected void onSuccess(GoodJiaMiBean bean) {
                new ShareAction(getActivity()).withText(bean.getStr())
                        .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            }
        });
    }

    /**
     * Starts auto-play before any images are set; notifyView supplies the images later through
     * dataChange.
     */
    private void initBanner() {
        bnDetail.setImgDelyed(2500);
        bnDetail.startBanner();
        bnDetail.setOnSlideListener(new Banner.PageSlideListener() {
            @Override
            public void onPageScrolled() {
                // Each page scroll notifies the banner's video listener, so a video page can react
                // when the user moves off or onto it.
                bnDetail.getVidoeListener().video();
            }
        });

        // The full-screen preview lists every group image and always opens at the first one. A tap
        // before the entity has arrived does nothing.
        bnDetail.setOnClickListener(v -> {
            if (firstEntity == null) return;
            List<UserViewInfo> mVisitDetail = new ArrayList<>();
            for (int i = 0; i < firstEntity.getGroup_images().size(); i++) {
                mVisitDetail.add(new UserViewInfo(firstEntity.getGroup_images().get(i)));
            }
            GPreviewBuilder.from(getActivity())
                    .setData(mVisitDetail)
                    .setCurrentIndex(0)
                    .setSingleFling(true)
                    .setDrag(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        });

    }

    /**
     * The adapter starts on an empty list; notifyAdapter later hands it the real rebate data.
     */
    private void iniAdapter() {
        bonusList = new ArrayList<>();
        adapter = new ProductDetailBonusAdapter(bonusList);
        rlvDetailBonus.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rlvDetailBonus.addItemDecoration(new SpacesItemDecoration(10, 15));
        rlvDetailBonus.setAdapter(adapter);
    }

    /**
     * 初始化角标
     */
    private void initMarkView(String percentage) {
        //设置角标Drawable
        if (percentage != null && !percentage.equals("")) {
            // When the percentage is null or empty this block is skipped, so the mark keeps
            // whatever it showed before.
            markView.getMarkDrawable(CornerMarkType.TYPE_TRAPEZOID.getType(), CornerMarkLocation.LEFT_TOP);
            markView.setMarkBackground(createTrapezoid(getResources().getColor(R.color.color_fssf4546)));
            //角标文字
            markView.setText(percentage);
        }

    }

    /**
     * 设置角标的自定义
     */
    public TrapezoidMarkDrawable createTrapezoid(int color) {
        // Builds a new trapezoid drawable in the given color with fixed long and short sides of
        // 350 and 180.
        TrapezoidMarkDrawable trapezoidMarkDrawable = new TrapezoidMarkDrawable();
        //角标背景色
        trapezoidMarkDrawable.setColor(color);
        //长边
        trapezoidMarkDrawable.setLongSide(350);
        //短边
        trapezoidMarkDrawable.setShortSide(180);

        return trapezoidMarkDrawable;
    }

    /**
     * Intentionally left empty; data arrives through onProductIntroShow instead.
     */
    @Override
    protected void initEventAndData() {

    }

    /**
     * Without arguments productId stays the empty string; getInstance always puts the key, so this
     * is the normal path.
     */
    @Override
    protected void processLogic() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getString("product_id");
        }
    }

    /**
     * Releases every video player when the fragment is no longer visible; onStart restarts only
     * the banner auto-play.
     */
    @Override
    public void onStop() {
        super.onStop();
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers an onStart before the view has been bound.
        if (bnDetail != null)
            bnDetail.startBanner();
    }

    public void setSelecSpecListener(OnSelecSpecListener selecSpecListener) {
        this.onSelecSpecListener = selecSpecListener;
    }

    /**
     * Returns at once without an entity; every later step reads firstEntity without further null
     * checks.
     */
    private void notifyView() {
        if (this.firstEntity == null) return;

        try {
            // A failure while swapping banner images is only logged, so the rest of the page still
            // fills.
            bnDetail.dataChange(this.firstEntity.getGroup_images());
        } catch (Exception e) {
            e.printStackTrace();
        }

        initMarkView(this.firstEntity.getPercentage_title());

        // Every branch builds the same HTML shape: a large red current price followed by a small
        // gray struck-through original price. The branches differ only in spacing, in the suffix
        // added after the price for type 7, and in the give row shown for types 11 and 12.
        if ((!TextUtils.isEmpty(firstEntity.getType())) && ("7").equals(firstEntity.getType())) {// 判断是否是签到积分商品
            String str = "<font color='#ff4546'>" + "<big>" + this.firstEntity.getPrice() + "签到积分" + "</big></font> "
                    + "<s>" + "<font color='#868686'>" + "<small>" + " " + this.firstEntity.getOriginal_price() + "</small></font>" + "</s>";
            // The two-argument Html.fromHtml needs API 24 (N) or later; older devices fall back to
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDetailMoney.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvDetailMoney.setText(Html.fromHtml(str));
            }
        } else if ((!TextUtils.isEmpty(firstEntity.getType())) && ("9").equals(firstEntity.getType())) {
            String str = "<font color='#ff4546'>" + "<big>" + this.firstEntity.getPrice() + "</big></font> "
                    + "<s>" + "<font color='#868686'>" + "<small>" + this.firstEntity.getOriginal_price() + "</small></font>" + "</s>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDetailMoney.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvDetailMoney.setText(Html.fromHtml(str));
            }
        } else if (!TextUtils.isEmpty(firstEntity.getType()) && "11".equals(firstEntity.getType())) {
            String str = "<font color='#ff4546'>" + "<big> " + this.firstEntity.getPrice() + "</big></font> "
                    + "<s>" + "<font color='#868686'>" + "<small> " + this.firstEntity.getOriginal_price() + "</small></font>" + "</s>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDetailMoney.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvDetailMoney.setText(Html.fromHtml(str));
            }
            // The give row is only turned on here, never hidden, so it stays visible if a later
            // entity has no give tips.
            if (!TextUtils.isEmpty(firstEntity.getGive_tips())) {
                llGive.setVisibility(View.VISIBLE);
                tvGiveState.setText("兑换券");
                tvGiveName.setText(firstEntity.getGive_tips());
            }
        } else if (!TextUtils.isEmpty(firstEntity.getType()) && "12".equals(firstEntity.getType())) {// 判断是否是金额+贡献值
            String str = "<font color='#ff4546'>" + "<big> " + " " + this.firstEntity.getPrice() + "</big></font> "
                    + "<s>" + "<font color='#868686'>" + "<small> " + " " + this.firstEntity.getOriginal_price() + "</small></font>" + "</s>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDetailMoney.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvDetailMoney.setText(Html.fromHtml(str));
            }
            if (!TextUtils.isEmpty(firstEntity.getGive_tips())) {
                llGive.setVisibility(View.VISIBLE);
                tvGiveState.setText("贡献值");
                tvGiveName.setText(this.firstEntity.getGive_tips());
            }
        } else {  //  普通商品
            String str = "<font color='#ff4546'>" + "<big> " + " " + this.firstEntity.getPrice() + "</big></font> "
                    + "<s>" + "<font color='#868686'>" + "<small> " + " " + this.firstEntity.getOriginal_price() + "</small></font>" + "</s>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDetailMoney.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvDetailMoney.setText(Html.fromHtml(str));
            }
        }
        // The hint stays visible until onSelectDemension puts a spec title in the text.
        tvSpecName.setHint(this.firstEntity.getChoose_title());

        // There is no else branch, so a zero or empty coin value leaves the previous coin text and
        // icon in place; the row visibility below decides whether they show.
        if (!TextUtils.isEmpty(firstEntity.getCoin()) && Double.valueOf(firstEntity.getCoin()) > 0) {
            tvIconMoney.setText(firstEntity.getCoin());
            ImageLoaderHelper.getInstance().load(
                    mContext,
                    App.model.getCoin_url(),
                    ivIcon);
        }
        // Points text and icon are shown together only for a positive value and hidden together
        // otherwise.
        if ((!TextUtils.isEmpty(firstEntity.getSugar())) && Double.valueOf(firstEntity.getSugar()) > 0) {
            tv_icon_jifen.setText(firstEntity.getSugar());
            tv_icon_jifen.setVisibility(View.VISIBLE);
            iv_jifen_img.setVisibility(View.VISIBLE);
        } else {
            tv_icon_jifen.setVisibility(View.GONE);
            iv_jifen_img.setVisibility(View.GONE);
        }
        // The whole coin/points row is hidden only when both values are empty or at most zero, and
        // shown again otherwise. For example, coin "0" with sugar "" hides it.
        if ((TextUtils.isEmpty(firstEntity.getCoin()) || Double.valueOf(firstEntity.getCoin()) <= 0)
                && (TextUtils.isEmpty(firstEntity.getSugar()) || Double.valueOf(firstEntity.getSugar()) <= 0)) {
            rl_2.setVisibility(View.GONE);
        } else {
            rl_2.setVisibility(View.VISIBLE);
        }

        // Each give row is driven only by whether its own string is empty; a value such as "0"
        // still shows the row.
        if (TextUtils.isEmpty(firstEntity.getGive_yuandou())) {
            ll1.setVisibility(View.GONE);
        } else {
            ll1.setVisibility(View.VISIBLE);
            tv_give_yuandou.setText(firstEntity.getGive_yuandou());
        }
        if (TextUtils.isEmpty(firstEntity.getGive_money())) {
            ll2.setVisibility(View.GONE);
        } else {
            ll2.setVisibility(View.VISIBLE);
            tv_give_yue.setText(firstEntity.getGive_money());
        }
        // The outer give container is hidden only when both give amount and give balance are
        // empty; otherwise it is shown again with the non-empty row.
        if (TextUtils.isEmpty(firstEntity.getGive_yuandou()) && TextUtils.isEmpty(firstEntity.getGive_money())) {
            ll0.setVisibility(View.GONE);
        } else {
            ll0.setVisibility(View.VISIBLE);
        }

        // Title, shop name and shop logo are set on every call, even when they are empty.
        tvGoodsName.setText(this.firstEntity.getTitle());
        tvShopName.setText(this.firstEntity.getBusiness_title());
        ImageLoaderHelper.getInstance().load(mContext, this.firstEntity.getBusiness_img_url(), ivShopIcon);

        // Runs last because it uses firstEntity and may start a timer or build the group-buy list.
        presaleController();
    }

    /**
     * 预售界面显示控制
     */
    private void presaleController() {
         /*是否预售
            0否1预售2拼团*/
        rlFightMaster.setVisibility("2".equals(firstEntity.getIs_presell()) ? View.VISIBLE : View.GONE);
        // Presale shows the countdown, the end-time line and the send date; TimerHelper counts
        // down to the entity's presell end time.
        if ("1".equals(firstEntity.getIs_presell())) {
            tvPresell.setVisibility(View.VISIBLE);
            tvPresellEndTime.setVisibility(View.VISIBLE);
            tvPresellSendDate.setVisibility(View.VISIBLE);

            TimerHelper.getInstance().onTimer(firstEntity.getPresell_end_time(), new TimerHelper.TimerHelpCall() {
                @Override
                public void started(String s) {
                    // A tick may arrive after the views are gone; this check stops the update in
                    // that case.
                    if (tvPresellEndTime == null) return;
                    String result = "<font color='#868686'>" + "倒计时:" + "</font>" + "<font color='#ff4546'>" + s + "</font>";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvPresellEndTime.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        tvPresellEndTime.setText(Html.fromHtml(result));
                    }
                }

                @Override
                public void setCancel(CountDownTimer countDownTimers) {
                    // The timer is kept so onDestroy can cancel it.
                    countDownTimer = countDownTimers;
                }

                @Override
                public void finish() {

                }
            });


            // The send date text is set once and is not part of the countdown.
            tvPresellSendDate.setText(firstEntity.getPresell_send_date());
        } else if ("2".equals(firstEntity.getIs_presell())) {
            //拼团
            fightMasterController();
            // For group buy the end-time line shows the count already grouped, for example "已拼12件"
            // when sales_nums is 12.
            tvPresellEndTime.setVisibility(View.VISIBLE);
            String nums = "已拼" + firstEntity.getSales_nums() + "件";
            tvPresellEndTime.setText(nums);
        } else {//非预售显示
            // For ordinary goods the same line shows the sold count, and the presale label and
            // send date are hidden.
            tvPresellEndTime.setVisibility(View.VISIBLE);
            String nums = "已售" + firstEntity.getSales_nums() + "件";
            tvPresellEndTime.setText(nums);
            tvPresell.setVisibility(View.GONE);
            tvPresellSendDate.setVisibility(View.GONE);
        }
    }

    /**
     * 拼团相关controller
     */
    private void fightMasterController() {
        // Assumes the entity has a group history; the section is visible only when the flag is "2"
        // and the history list has entries.
        ProductDetailGroup productDetailGroup = firstEntity.getGroup_history();
        if ("2".equals(firstEntity.getIs_presell()) && productDetailGroup.getList().size() > 0) {
            rlFightMaster.setVisibility(View.VISIBLE);
        } else {
            rlFightMaster.setVisibility(View.GONE);
        }

        tvGroupTitle.setText(productDetailGroup.getTitle());
        tvGroupMore.setText("查看更多");
        // Opens the full group-buy list for this product, anchored to the "more" label.
        tvGroupMore.setOnClickListener(v -> {
            //查看更多拼团
            GroupBuyListUtil.getInstance().show(mContext, tvGroupMore, this, productId);
        });
        // With two or fewer groups the scroller wraps its content; longer lists keep the layout's
        // own height.
        if (productDetailGroup.getList().size() <= 2) {
            smoothScrollLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A new adapter is built each time the entity changes, replacing the previous list.
        GroupBuyAdapter groupBuyAdapter = new GroupBuyAdapter(productDetailGroup.getList());
        smoothScrollLayout.setAdapter(groupBuyAdapter);
        groupBuyAdapter.setOnItemClickListener((adapter, view, position) -> {
            //快速开团
            ProductDetailGroup.ListBean data = (ProductDetailGroup.ListBean) adapter.getData().get(position);
            // Tapping a group opens the join popup for that group's id, anchored to the scroller.
            new GroupBuyUtil().show(mContext, smoothScrollLayout, this, data.get_id());
        });
    }

    /**
     * Replaces bonusList with the entity's rebate list; a null or empty list hides the row,
     * otherwise the adapter gets the new data and the row is shown.
     */
    private void notifyAdapter() {
        if (this.firstEntity == null) return;

        bonusList = this.firstEntity.getRebate();
        if (bonusList == null || bonusList.size() <= 0) {
            rlvDetailBonus.setVisibility(View.GONE);
        } else {
            adapter.setNewData(bonusList);
            rlvDetailBonus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point for product data: the entity is stored first because both refresh methods read
     * it, and the bonus list is refreshed before the rest of the views.
     */
    @Override
    public void onProductIntroShow(ProductDetailEntity entity) {
        this.firstEntity = entity;
        notifyAdapter();
        notifyView();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_product_detail_first;
    }

    /**
     * Drag callbacks from the layout need no work on this page.
     */
    @Override
    public void onDragNext() {

    }

    @Override
    public void onDragLast() {

    }


    /**
     * Cancels the presale countdown if one was started, destroys the banner and releases all video
     * players.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (bnDetail != null)
            bnDetail.destroy();
        JzvdStd.releaseAllVideos();
    }

    /**
     * Initialized with the fragment, so it exists before any share tap; each share outcome is
     * shown only as a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort("分享失败" + throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享取消");
        }
    };

}
