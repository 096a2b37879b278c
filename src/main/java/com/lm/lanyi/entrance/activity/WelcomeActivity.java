/*
 * Runs the launch screen: it checks the network, shows a one-time privacy consent dialog, fetches
 * global configuration into the shared App.model, and then counts down three seconds before
 * opening the main tab screen. onCreate picks one of three paths. With no network it shows only an
 * alert. If privacy was already accepted it calls getGlobalConfig(true), which starts the
 * countdown once the request succeeds or fails. Otherwise show() opens the dialog, and accepting
 * it starts the countdown at once and then fetches config with countdown off. The countdown, the
 * skip button and the ad image each lead away from this screen, so the timer is cancelled on skip
 * and on destroy.
 */
package com.lm.lanyi.entrance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gushenge.atools.util.AView;
import com.jakewharton.rxbinding2.view.RxView;
import com.lm.lanyi.JPTabMainActivity;
import com.lm.lanyi.R;
import com.lm.lanyi.alertview.AlertView;
import com.lm.lanyi.base.App;
import com.lm.lanyi.base.BaseSharedPreference;
import com.lm.lanyi.component_base.base.mvc.BaseMvcAcitivity;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.okgo.HttpApi;
import com.lm.lanyi.component_base.util.utilcode.util.AppUtils;
import com.lm.lanyi.component_base.util.utilcode.util.NetworkUtils;
import com.lm.lanyi.component_base.util.utilcode.util.StringUtils;
import com.lm.lanyi.entrance.entity.GlobalConfigEntity;
import com.lm.lanyi.entrance.mvp.model.EntranceModel;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class WelcomeActivity extends BaseMvcAcitivity {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    private boolean canJump;

    private AlertView alerView;
    private boolean loadAd = false;
    /**
     * 倒计时任务
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so a tick at 2400 ms left shows "跳过(2s)".
            tvSkip.setText("跳过(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            tvSkip.setText("跳过(0s)");
            // This is the automatic route to the main screen when nobody taps skip; the skip
            // handler cancels the timer first so the two paths do not both navigate.
            gotoActivity(JPTabMainActivity.class, true);
        }
    };
    private boolean isBind = false;
    /**
     * Shared between show(), which appends the text, and onShowing, which places spans by fixed
     * offsets; the offsets only line up with the first append, so show() must run once per
     * instance.
     */
    final SpannableStringBuilder style = new SpannableStringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AView.Companion.setStatusBar(this, false, Color.parseColor("#ffffff"));

        // Offline, nothing else happens here: no config request, no countdown and no navigation;
        // the alert's click callback is empty.
        if (!NetworkUtils.isConnected()) {
            try {
                alerView = new AlertView("提示", "检测到当前无网络，请连接网络", null, new String[]{"确定"}, null, mActivity, AlertView.Style.Alert, (o, position) -> {
                });
                alerView.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // The flag is persisted by the confirm handler in show(), so only the first launch, or
            // any launch before acceptance, sees the dialog.
            if (BaseSharedPreference.init().getPrivacy()) {
                getGlobalConfig(true);
            } else {
                show();
            }

        }

    }

    public void show() {
        // Changing this text moves the 《用户协议》 and 《隐私政策》 titles, so the span offsets in onShowing
        // must be recomputed with it.
        style.append("请你务必审慎阅读,充分理解“用户协议”和“隐私政策”各条款,包括但不限于:\n个人信息的收集和使用,你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        // Touching outside and the back key are both disabled, so the dialog closes only through
        // tv_confirm or tv_cancle.
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_privacy)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        layer.dismiss();

                        // The countdown starts here rather than in getGlobalConfig, because the
                        // later call passes false.
                        ivAd.setVisibility(View.GONE);
                        tvSkip.setVisibility(View.VISIBLE);
                        mCountDownTimer.start();

                        BaseSharedPreference.init().setPrivacy(true);
                        // After 200 ms, sends a broadcast with action myBroadCastAction and extra
                        // data="init" to any receiver registered for it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.setAction("myBroadCastAction");
                                intent.putExtra("data", "init");
                                sendBroadcast(intent);
                            }
                        }, 200);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Passes false because the countdown is already running; true
                                // would call mCountDownTimer.start() a second time.
                                getGlobalConfig(false);
                            }
                        }, 1000);

                    }
                }, R.id.tv_confirm)
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        layer.dismiss();
                        // Declining the terms closes the whole app instead of continuing without
                        // consent.
                        AppUtils.exitApp();
                    }
                }, R.id.tv_cancle).onShowListener(new Layer.OnShowListener() {
            @Override
            public void onShowing(Layer layer) {
                // Spans and the movement method are set while the layer is showing, when its
                // tv_content view can be looked up.
                TextView tv = layer.getView(R.id.tv_content);

                ClickableSpan treatyClick = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/mall/SimpleWebViewActivity")
                                .withString("url", HttpApi.URL + "/home/Info/treaty.html")
                                .navigation();
                    }
                };
                ClickableSpan secretClick = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/mall/SimpleWebViewActivity")
                                .withString("url", HttpApi.URL + "/home/Info/secret.html")
                                .navigation();
                    }
                };
                // Hard-coded character ranges [83, 89) and [90, 96) into style; each range gets a
                // click span here and a colour span below, and both pairs must cover the same
                // characters.
                style.setSpan(treatyClick, 83, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(secretClick, 90, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv.setText(style);

                ForegroundColorSpan treatyColor = new ForegroundColorSpan(Color.parseColor("#38A3EB"));
                style.setSpan(treatyColor, 83, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                ForegroundColorSpan secretColor = new ForegroundColorSpan(Color.parseColor("#38A3EB"));
                style.setSpan(secretColor, 90, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                // Without LinkMovementMethod the TextView does not deliver taps to the
                // ClickableSpans.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(style);


            }

            @Override
            public void onShown(Layer layer) {

            }
        }).show();
    }

    @Override
    protected void initWidget() {
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Cancelling first stops onFinish from navigating a second time after the skip has already
        // left the screen.
        RxView.clicks(tvSkip).compose(bindToLife()).subscribe(o -> {
            mCountDownTimer.cancel();
            gotoActivity("/main/JPTabMainActivity", true);
        });
        RxView.clicks(ivAd).compose(bindToLife()).subscribe(o -> {
            // The ad image leads somewhere only when App.model holds a non-empty boot link;
            // getGlobalConfig does not set that value.
            if (!StringUtils.isEmpty(App.model.getBoot_link())) {
                withValueActivity("/webview/WebActivity", true)
                        .withString("url", App.model.getBoot_link())
                        .navigation();
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from navigating after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    /**
     * Requests global config and copies the needed values into App.model; countDown says whether
     * this call is the one that must start the timer, and it does so on both success and failure
     * so launch never stalls on the network.
     */
    private void getGlobalConfig(boolean countDown) {
        EntranceModel.getInstance().getGlobalConfigData(new BaseObserver<BaseResponse, GlobalConfigEntity>(mActivity, GlobalConfigEntity.class) {


            @Override
            protected void onSuccess(GlobalConfigEntity entity) {
                App.model.setAd_switch(entity.getAd_switch());
                // Reads def_city and coin without null checks, so the response must contain both
                // objects or these calls throw.
                App.model.setCity_id(entity.getDef_city().get_id());
                App.model.setCoin_name(entity.getCoin().getTitle());
                App.model.setCoin_url(entity.getCoin().getImg_url());
                App.model.setAgreement_url(entity.getTreaty_url());
                App.model.setSecret_url(entity.getSecret_url());
                App.model.setLoading_title(entity.getLoading_title());
                App.model.setGoods_id(entity.getGoods_id());
                App.model.setConsult_url(entity.getConsult_url());
                if (countDown) {
                    ivAd.setVisibility(View.GONE);
                    tvSkip.setVisibility(View.VISIBLE);
                    mCountDownTimer.start();
                }
            }

            @Override
            protected void onFailed() {
                // Keeps the base observer's own failure handling before the countdown fallback.
                super.onFailed();
                if (countDown) {
                    ivAd.setVisibility(View.GONE);
                    tvSkip.setVisibility(View.VISIBLE);
                    mCountDownTimer.start();
                }
            }
        });

    }

    private void loadSplash() {
    }

    @Override
    public int getContentId() {
        // The layout must contain iv_ad, tv_skip, container and splash_container for the view
        // binding to succeed.
        return R.layout.activity_welcome;
    }
}
