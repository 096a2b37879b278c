/*
 * Runs a product detail screen. The activity asks its presenter for the detail and the cart count,
 * gets the results back through the view callbacks, and switches between two fragments from a tab
 * group in the title bar. The product id can come from the injected extra, from a query parameter
 * in the intent's data, or from a key the presenter decodes before the fragments are built. Cart,
 * buy and group taps open a spec dialog that calls back with the chosen spec. The chooseSpec flag
 * then decides whether that spec goes to the first registered detail listener or on to an order
 * confirmation route. A checkbox mirrors the collected state, and a reward video can stand in
 * front of the buy button.
 */
package com.lm.lanyi.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gushenge.atools.util.AView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.lm.lanyi.R;
import com.lm.lanyi.base.App;
import com.lm.lanyi.bean.JieMiMessageBean;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.mall.dialog.SelectedProductDialog;
import com.lm.lanyi.mall.dialog.listener.OnGetDetailInfoListener;
import com.lm.lanyi.mall.dialog.listener.OnSelecSpecListener;
import com.lm.lanyi.mall.entity.EvaluationEntity;
import com.lm.lanyi.mall.entity.ProductDetailEntity;
import com.lm.lanyi.mall.entity.ProductDetailSpecEntity;
import com.lm.lanyi.mall.entity.ShopCartCountEntity;
import com.lm.lanyi.mall.frament.ProductEvaluateFragment;
import com.lm.lanyi.mall.frament.ProductIntroFragment;
import com.lm.lanyi.mall.mvp.contract.ProductDetailContract;
import com.lm.lanyi.mall.mvp.presenter.ProductDetailPresenter;
import com.lm.lanyi.mall.widget.DragLayout;
import com.lm.lanyi.popup.groupbuy.GroupBuyUtil;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lm.lanyi.util.TestImageLoader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.previewlibrary.ZoomMediaLoader;
import com.qubian.mob.QbManager;
import com.qubian.mob.RewardPosition;
import com.qubian.mob.config.QbRewardVideoConfig;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view, the drag layout's page notifier and the spec dialog's callback
 * target, so results from each arrive here as overridden methods.
 */
public class ProductDetailActivity extends BaseMvpAcitivity<ProductDetailContract.View, ProductDetailContract.Presenter> implements ProductDetailContract.View, DragLayout.ShowPageNotifier, SelectedProductDialog.ProductSelect, OnSelecSpecListener {
    @BindView(R.id.tv_join_shop_cart)
    TextView tvJoinShopCart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.cb_collection)
    CheckBox cvCollection;
    @BindView(R.id.activity_product_detail)
    LinearLayout activityProductDetail;
    private RelativeLayout rlCart;
    private TextView cartNum;
    private RadioGroup mRadioGroup;
    private RadioButton mRbProduct, mRbDetail, mRbEvaluate;
    /**
     * Index into fragmentList. It is 0 for the intro fragment, which the product and detail tabs
     * share, and 1 for the evaluation fragment.
     */
    private int currentIndex;
    private List<Fragment> fragmentList;
    private ProductIntroFragment mProductIntroFragment;
    private ProductEvaluateFragment mProductEvaluateFragment;
    /**
     * The fragment shown last, which showFragment hides before it shows the next one.
     */
    private Fragment currentFragment;
    private SelectedProductDialog selectedProductDialog;
    /**
     * True when the dialog was opened from the spec row. A confirmed spec then goes to listener 0
     * instead of starting an order.
     */
    private boolean chooseSpec;
    /**
     * Gets the detail in getData. Entry 0 also gets specs chosen in choose mode, so get(0) needs
     * at least one registered listener.
     */
    private List<OnGetDetailInfoListener> onGetDetailInfoListeners;
    ProductDetailEntity bean;
    /**
     * Starts empty so that getProductId can fall back to the intent data. The decoded key or the
     * loaded detail replaces it.
     */
    String product_id = "";
    private String one_id;
    private ProductDetailSpecEntity.SpecList specEntity;
    /**
     * The group an order joins. The cart and buy buttons reset it to empty, while the decoded key
     * and setGroup_id set it.
     */
    private String group_id = "";
    private String isJiFen;
    private boolean collection = false;
    private ProductDetailEntity productDetailEntity;
    //第一次进入界面时不请求收藏接口
    private boolean canCollectionReq = false;
    /**
     * A non-empty key delays building the fragments until the presenter has decoded it.
     */
    private String key = "";
    private BasePopupView dialog;
    /**
     * Set once the reward is verified or the video fails to load, so that later buy taps skip the
     * video.
     */
    private boolean loadAd = false;

    @Override
    public ProductDetailContract.Presenter createPresenter() {
        return new ProductDetailPresenter();
    }

    @Override
    public ProductDetailContract.View createView() {
        AView.Companion.setStatusBar(this, true, Color.parseColor("#ffffff"));
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initWidget() {
        AView.Companion.setStatusBar(this, true, Color.parseColor("#ffffff"));
        dialog = new XPopup.Builder(getContext()).hasShadowBg(false).asLoading("加载中");
        titlebar.setListener((v, action, content) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        // With a key, the id lookup goes through the presenter, and getJieMiMessage carries on
        // from there.
        key = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(key)) {
            mPresenter.jieXiMessage(key);
        }
        View rightCustom = titlebar.getRightCustomView();
        rlCart = rightCustom.findViewById(R.id.rl_shopping_cart);
        cartNum = rightCustom.findViewById(R.id.tv_shopping_num);
        View centerCustomView = titlebar.getCenterCustomView();
        mRadioGroup = centerCustomView.findViewById(R.id.radio_group);
        mRbProduct = centerCustomView.findViewById(R.id.rb_product);
        mRbDetail = centerCustomView.findViewById(R.id.rb_detail);
        mRbEvaluate = centerCustomView.findViewById(R.id.rb_evaluate);

        // Tab changes switch fragments through onRadioChanged.
        RxRadioGroup.checkedChanges(mRadioGroup)
                .compose(bindToLife())
                .subscribe(this::onRadioChanged);
        RxView.clicks(rlCart)
                .compose(bindToLife())
                .subscribe(o -> {
                    gotoActivity("/mall/shoppingCartActivity");
                });
        // Clearing chooseSpec and group_id makes the dialog's confirm place an ordinary order
        // instead of filling the spec row or joining a group.
        RxView.clicks(tvJoinShopCart)
                .compose(bindToLife())
                .subscribe(o -> {
                    chooseSpec = false;
                    group_id = "";
                    selectedProductDialog();
                });
        RxView.clicks(tvBuyNow)
                .compose(bindToLife())
                .subscribe(o -> {
                    chooseSpec = false;
                    group_id = "";

                    // The reward video is required only when the ad switch is "1", the type is "3"
                    // and see_video is "1". Once onRewardVerify, or a video that fails to load,
                    // has set loadAd, later taps open the dialog directly. Before the detail has
                    // come, the tap opens the dialog.
                    if ("1".equals(App.getModel().getAd_switch()) && productDetailEntity != null && !TextUtils.isEmpty(productDetailEntity.getType()) && "3".equals(productDetailEntity.getType())) {
                        if ("1".equals(productDetailEntity.getSee_video())) {
                            if (loadAd) {
                                selectedProductDialog();
                            } else {
                                if (dialog != null) {
                                    dialog.show();
                                }
                                // Blocks repeat taps while the video loads. onFail, onExposure and
                                // onClose make the button clickable again.
                                tvBuyNow.setClickable(false);
                                loadRewardVideo(true, QbManager.Orientation.VIDEO_VERTICAL);
                            }
                        } else {
                            selectedProductDialog();
                        }
                    } else {
                        selectedProductDialog();
                    }
                });
        // The row only flips the checkbox, and the checkbox stream below sends the request.
        RxView.clicks(llCollection)
                .compose(bindToLife())
                .subscribe(o -> {
                    cvCollection.setChecked(!collection);
                });
        // The stream also emits the current state on subscription. With no detail loaded yet, that
        // emission only updates collection.
        RxCompoundButton.checkedChanges(cvCollection)
                .compose(bindToLife())
                .subscribe(aBoolean -> {
                    collection = aBoolean;
                    if (productDetailEntity != null) {

                        //第一次进入界面时不请求收藏接口
                        if (canCollectionReq) {
                            mPresenter.collection(productDetailEntity.get_id(), getCollectionValues(collection));
                        } else {
                            canCollectionReq = true;
                        }

                    }
                });
    }

    @Override
    protected void processLogic() {
        // Must exist before listeners register and before getData loops over it.
        onGetDetailInfoListeners = new ArrayList<>();
        // Building the fragments and checking the product tab makes onRadioChanged show the intro
        // fragment. With a key, getJieMiMessage does this after decoding instead.
        if (TextUtils.isEmpty(key)) {
            initFragment();
            mRbProduct.setChecked(true);
        }

    }

    @Override
    public void getData(ProductDetailEntity bean) {
        this.bean = bean;
        // The loaded detail's id replaces whatever id was passed in, so later orders use it.
        product_id = this.bean.get_id();
        productDetailEntity = bean;
        // The type string picks the buttons: only type "1" shows the cart button, and types "9",
        // "3" and "10" relabel the buy button. Any other type only hides the cart button.
        if (!TextUtils.isEmpty(bean.getType()) && "1".equals(productDetailEntity.getType())) {
            tvJoinShopCart.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(productDetailEntity.getType()) && "9".equals(productDetailEntity.getType())) {
            tvBuyNow.setText("立即兑换");
            tvJoinShopCart.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(productDetailEntity.getType()) && "3".equals(productDetailEntity.getType())) {
            tvBuyNow.setText("立即拼单");
            tvJoinShopCart.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(productDetailEntity.getType()) && "10".equals(productDetailEntity.getType())) {
            tvBuyNow.setText("立即购物");
            tvJoinShopCart.setVisibility(View.GONE);
        } else {
            tvJoinShopCart.setVisibility(View.GONE);
        }
        // Example: a saved state of true gives false here, so setChecked(true) below emits once
        // and that emission is swallowed. A saved state of false gives true, and setChecked(false)
        // on an unchecked box emits nothing.
        canCollectionReq = !bean.getIs_collection();
        cvCollection.setChecked(bean.getIs_collection());
        // Hands the loaded detail to each registered listener.
        for (OnGetDetailInfoListener onGetDetailInfoListener : onGetDetailInfoListeners) {
            onGetDetailInfoListener.onProductIntroShow(productDetailEntity);
        }

        // With a key, the group-buy popup is shown over the container for the decoded group_id.
        if (!TextUtils.isEmpty(key)) {
            GroupBuyUtil groupBuyUtil = new GroupBuyUtil();
            groupBuyUtil.show(getContext(), flContainer, this, group_id);
        }
    }

    /**
     * Loads the reward video, and plays it at once when playNow is true. The callbacks dismiss the
     * loading popup, restore the buy button and record the reward.
     */
    private void loadRewardVideo(boolean playNow, QbManager.Orientation orientation) {
        QbRewardVideoConfig config = new QbRewardVideoConfig.Builder().codeId("YOUR_REWARD_VIDEO_CODE_ID")
                .userId(App.getModel().getUid())
                .playNow(playNow)
                .orientation(orientation)
                .build();
        QbManager.loadRewardVideo(config, this, new QbManager.RewardVideoLoadListener() {
            @Override
            public void onFail(String msg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A failed load still unlocks buying, because loadAd makes the next tap open the
                // dialog directly.
                loadAd = true;
                tvBuyNow.setClickable(true);
            }

            @Override
            public void onExposure(String mark) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                tvBuyNow.setClickable(true);
            }

            @Override
            public void onClose() {
                tvBuyNow.setClickable(true);
            }

            @Override
            public void onRewardVerify() {
                // Reports the reward to the presenter and unlocks later taps. It does not open the
                // dialog itself, so the user taps again.
                loadAd = true;
                mPresenter.seeVideo();
            }

            @Override
            public void onRewardVideoCached(RewardPosition rewardPosition) {

            }
        });
    }

    @Override
    public void getShopCartCountSuccess(ShopCartCountEntity entity) {
        // Example: a num of 3 shows the badge text "3", while 0 or less hides the badge.
        if (entity.getNum() > 0) {
            cartNum.setVisibility(View.VISIBLE);
            cartNum.setText(entity.getNum() + "");
        } else {
            cartNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void collectionSuccess(boolean canCollectionReq) {
        // A false argument reverts the box. canCollectionReq drops to false first, so the checkbox
        // stream swallows the revert instead of sending a second request, and then it re-enables
        // requests.
        if (!canCollectionReq) {
            this.canCollectionReq = canCollectionReq;
            cvCollection.setChecked(!collection);
        }
    }

    @Override
    public void addToShopCartSuccess() {
        // Refreshes the badge after each add.
        mPresenter.getShopCartCount();
    }

    @Override
    public void getYQMessage(String message) {
        // Shares the given text as plain text through a chooser titled with the app name.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)));
    }

    @Override
    public void getJieMiMessage(JieMiMessageBean bean) {
        // Stores the decoded ids for getData's popup and later orders. Only status "1" builds the
        // fragments and checks the product tab, and any other status leaves the container empty.
        product_id = bean.getGoods_id();
        group_id = bean.getGroup_id();
        if ("1".equals(bean.getStatus())) {
            initFragment();
            mRbProduct.setChecked(true);
        }
    }

    @OnClick(R.id.ll_customer)
    public void toKefu() {
        startChatActivity();
    }

    private void startChatActivity() {
        // The chat needs the loaded detail's shop.
        if (bean == null) return;
        Bundle bundle = new Bundle();
        // 单聊 this is C2CChat
        bundle.putInt("chatType", 1);
        // 单聊时这是 userId，群聊时这是 groupId
        bundle.putString("chatId", bean.getBusiness_uid());
        // 设置聊天会话标题
        bundle.putString("chatName", bean.getBusiness_title());
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }


    /**
     * The order must match currentIndex in onRadioChanged: 0 is the intro fragment and 1 is the
     * evaluation fragment.
     */
    private void initFragment() {
        fragmentList = new ArrayList<>();
        mProductIntroFragment = new ProductIntroFragment();
        fragmentList.add(mProductIntroFragment);
        mProductEvaluateFragment = new ProductEvaluateFragment();
        fragmentList.add(mProductEvaluateFragment);
    }

    /**
     * isPressed separates a tap on the button from a programmatic check such as onDragLast, so
     * only taps scroll the intro fragment. An id that matches no tab does nothing.
     */
    public void onRadioChanged(int checkId) {
        if (checkId == R.id.rb_product) {
            AView.Companion.setStatusBar(this, true, Color.parseColor("#ffffff"));
            currentIndex = 0;
            showFragment();
            if (mRbProduct.isPressed()) {
                mProductIntroFragment.showProductIntro();
            }
        } else if (checkId == R.id.rb_detail) {
            AView.Companion.setStatusBar(this, true, Color.parseColor("#ffffff"));
            currentIndex = 0;
            showFragment();
            if (mRbDetail.isPressed()) {
                mProductIntroFragment.showProductDetail();
            }
        } else if (checkId == R.id.rb_evaluate) {
            AView.Companion.setStatusBar(this, true, Color.parseColor("#ffffff"));
            currentIndex = 1;
            showFragment();
        }

    }

    /**
     * Hides the previous fragment, then adds the target on first use (tagged with its index) or
     * shows it again, so fragments keep their state across tabs. fragmentList must be built first.
     */
    private void showFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragmentList.get(currentIndex).isAdded()) {
            transaction.add(R.id.fl_container, fragmentList.get(currentIndex), "" + currentIndex);
        } else {
            transaction.show(fragmentList.get(currentIndex));
        }
        currentFragment = fragmentList.get(currentIndex);
        transaction.commit();
    }


    @Override
    public void onDragLast() {
        // Dragging back to the first page checks the product tab, which runs onRadioChanged
        // without the pressed branch.
        mRadioGroup.check(R.id.rb_product);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending handler messages when the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDragNext() {
        mRadioGroup.check(R.id.rb_detail);
    }

    /**
     * Reuses one dialog and refreshes its data before every show, so it reflects the current
     * chooseSpec and detail.
     */
    private void selectedProductDialog() {
        //加入购物车、立即购买、拼单
        if (selectedProductDialog == null) {
            selectedProductDialog = new SelectedProductDialog(this, findViewById(android.R.id.content));
            selectedProductDialog.onCreateData();
        } else {
            selectedProductDialog.onCreateData();
        }
        selectedProductDialog.show();
    }

    /**
     * Falls back to the intent data's query parameter when no id is set. If there is no data URI,
     * requireNonNull throws, the exception is ignored and the id stays as it was.
     */
    public String getProductId() {
        if (product_id == null || product_id.equals("")) {
            try {
                product_id = Objects.requireNonNull(getIntent().getData()).getQueryParameter("product_id");
            } catch (Exception ignored) {
            }
        }
        return product_id;
    }

    /**
     * Reads one_id from the extras only while it is unset, caches it and never returns null.
     */
    public String getOne_id() {
        if (one_id == null || one_id.equals("")) {
            try {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().containsKey("one_id")) {
                        one_id = getIntent().getExtras().getString("one_id");
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return one_id != null ? one_id : "";
    }

    /**
     * Reads the extra again on every call and turns null into an empty string.
     */
    public String getIsJiFen() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("jifen")) {
                    isJiFen = getIntent().getExtras().getString("jifen");
                }
            }
        } catch (Exception ignored) {
        }
        return isJiFen == null ? "" : isJiFen;
    }

    @Override
    public void shopBuyNow(ProductDetailSpecEntity.SpecList spec) {
        this.specEntity = spec;
        if (this.specEntity == null) return;
        if (chooseSpec) {//提交商品属性
            onGetDetailInfoListeners.get(0).onSelectDemension(spec);
        } else {
            if (TextUtils.isEmpty(App.getModel().getAccess_token())) {
                ARouter.getInstance().build("/entrance/LoginActivity").navigation();
            } else {
                if ("1".equals(getIsJiFen())) {
                    ARouter.getInstance().build("/order/orderConfirm2Activity")
                            .withString("from", "BuyNow")
                            .withString("goods_id", getProductId())
                            .withString("spec_id", this.specEntity.get_id())
                            .withString("num", String.valueOf(this.specEntity.getCount()))
                            .navigation();
                } else {
                    // Types "5", "8", "13" and "14" pass the detail's one_id. Types "11" and "12"
                    // omit it, and any other type sends it empty.
                    if ("5".equals(productDetailEntity.getType())) {
                        ARouter.getInstance().build("/order/orderConfirmActivity")
                                .withString("from", "BuyNow")
                                .withString("goods_id", getProductId())
                                .withString("spec_id", this.specEntity.get_id())
                                .withString("one_id", productDetailEntity.getOne_id() + "")
                                .withString("goodtype", "")
                                .withString("num", String.valueOf(this.specEntity.getCount()))
                                .navigation();
                    } else if ("8".equals(productDetailEntity.getType())) {
                        ARouter.getInstance().build("/order/orderConfirmActivity")
                                .withString("from", "BuyNow")
                                .withString("goods_id", getProductId())
                                .withString("spec_id", this.specEntity.get_id())
                                .withString("one_id", productDetailEntity.getOne_id() + "")
                                .withString("goodtype", "8")
                                .withString("num", String.valueOf(this.specEntity.getCount()))
                                .withString("goodtype",productDetailEntity.getType())
                                .navigation();
                    } else if ("11".equals(productDetailEntity.getType()) || "12".equals(productDetailEntity.getType())) {
                        ARouter.getInstance().build("/order/orderConfirmActivity")
                                .withString("from", "BuyNow")
                                .withString("goods_id", getProductId())
                                .withString("spec_id", this.specEntity.get_id())
                                .withString("num", String.valueOf(this.specEntity.getCount()))
                                .withString("goodtype", productDetailEntity.getType())
                                .navigation();
                    } else if ("13".equals(productDetailEntity.getType()) || "14".equals(productDetailEntity.getType())) {
                        ARouter.getInstance().build("/order/orderConfirmActivity")
                                .withString("from", "BuyNow")
                                .withString("goods_id", getProductId())
                                .withString("spec_id", this.specEntity.get_id())
                                .withString("one_id", productDetailEntity.getOne_id() + "")
                                .withString("goodtype","" +  productDetailEntity.getType())
                                .withString("num", String.valueOf(this.specEntity.getCount()))
                                .withString("goodtype",productDetailEntity.getType())
                                .navigation();
                    }
                    else {
                        ARouter.getInstance().build("/order/orderConfirmActivity")
                                .withString("from", "BuyNow")
                                .withString("goods_id", getProductId())
                                .withString("spec_id", this.specEntity.get_id())
                                .withString("one_id", "")
                                .withString("goodtype", productDetailEntity.getType())
                                .withString("num", String.valueOf(this.specEntity.getCount()))
                                .navigation();

                    }
                }
                // Closes the detail once an order route has started. The login branch keeps the
                // detail open.
                finish();
            }
        }
    }

    @Override
    public void shopAddCart(ProductDetailSpecEntity.SpecList spec) {
        this.specEntity = spec;
        if (this.specEntity != null) {
            // Sends the loaded detail's id together with the spec id and count, and
            // addToShopCartSuccess refreshes the badge afterwards.
            mPresenter.addToShopCart(productDetailEntity.get_id(), this.specEntity.get_id(), this.specEntity.getCount());
        }
    }

    @Override
    public void groupBuy(ProductDetailSpecEntity.SpecList spec) {
        if (spec == null) return;
        this.specEntity = spec;
        if (chooseSpec) {//提交商品属性
            onGetDetailInfoListeners.get(0).onSelectDemension(spec);
        } else {
            // Orders into group_id. It is empty after a plain buy-button tap and set by the
            // decoded key or by setGroup_id.
            ARouter.getInstance().build("/order/orderConfirmActivity")
                    .withString("from", "BuyNow")
                    .withString("goods_id", getProductId())
                    .withString("spec_id", this.specEntity.get_id())
                    .withString("group_id", group_id)
                    .withString("num", String.valueOf(this.specEntity.getCount()))
                    .withString("goodtype", productDetailEntity.getType())
                    .navigation();
            Log.e("123123123", "3333333");
            finish();
        }
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     * Joining an open group: the spec dialog then orders into the group set by setGroup_id.
     */
    public void joinGroup() {
        // Clears choose mode so that the confirm places an order while keeping group_id.
        chooseSpec = false;
        selectedProductDialog();
    }

    @Override
    public void shopDissmis(ProductDetailSpecEntity.SpecList spec) {
        this.specEntity = spec;
        // Hands the current spec to listener 0 whatever chooseSpec is.
        onGetDetailInfoListeners.get(0).onSelectDemension(spec);
    }

    @Override
    public boolean isChooseSpec() {
        return chooseSpec;
    }

    @Override
    public ProductDetailSpecEntity getProductDetails() {
        // Null until getData has run.
        return productDetailEntity == null ? null : productDetailEntity.getSpec();
    }

    @Override
    public ProductDetailEntity getProductEntity() {
        return productDetailEntity;
    }

    public void addOnDimensionSelectListener(OnGetDetailInfoListener onDimensionSelectListener) {
        // Registration order matters, because only index 0 gets chosen specs.
        onGetDetailInfoListeners.add(onDimensionSelectListener);
    }

    public void removeOnDimensionSelectListener(OnGetDetailInfoListener onDimensionSelectListener) {
        onGetDetailInfoListeners.remove(onDimensionSelectListener);
    }

    public void toYaoQing() {
        // The result comes back through getYQMessage.
        mPresenter.getYaoQingMessage(group_id);
    }

    /**
     * The spec row's dialog only chooses: its confirm shows the spec on the first page.
     */
    @Override
    public void selecSpecButton() {
        chooseSpec = true;
        selectedProductDialog();
    }

    public void initData() {
        // Uses the product_id field as it stands, together with one_id. Results come back through
        // getData and getShopCartCountSuccess.
        mPresenter.getData(product_id, getOne_id() == null ? "" : getOne_id());
        mPresenter.getShopCartCount();
    }

    public List<EvaluationEntity.EvaluationData> getEvaluationData() {
        // Null until the detail has loaded.
        return productDetailEntity == null ? null : productDetailEntity.getComment();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private String getCollectionValues(boolean collection) {
        // Maps the checkbox state to the request flag: true gives "1" and false gives "0".
        return collection ? "1" : "0";
    }

    /**
     * onDestroy clears this handler's pending messages and callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int what = msg.what;
        }
    };
}
