/*
 * Sets up the app process. onCreate records the instance, starts tracking the resumed activity,
 * rebuilds AppModel from the preference store, registers the ARouter routes and starts the IM
 * helper, in that order. Other classes reach the shared state through the static model and
 * instance. getInstance stays null until onCreate runs, and AppModel's store access depends on it.
 * ActivityTracker keeps a weak reference to the last resumed activity and clears it only when that
 * same activity is destroyed.
 */
package com.lm.lanyi.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.lm.lanyi.util.TUIUtils;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import java.lang.ref.WeakReference;

/**
 * The application: sets up the store, the routes and the services, and holds the run-time model.
 */
public class App extends Application {

    /**
     * Replaced in onCreate by a fresh, restored AppModel. This first one only serves calls made
     * before that, and its setters skip the store while getInstance is null.
     */
    public static AppModel model = new AppModel();

    /** The IM account's app id: none (IM messages go through the API server). */
    private static final int IM_SDK_APP_ID = 0;

    private static App instance;
    /**
     * Weak, so the tracked activity can still be collected. It starts empty, so getCurrentActivity
     * returns null until the first resume.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static AppModel getModel() {
        return model;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The activity in front, or null.
     */
    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before model.restore(), because BaseSharedPreference.init builds its store
        // from App.getInstance().
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Values set on the static model before onCreate are dropped here.
        model = new AppModel();
        model.restore();
        initRouter();
        initServices();
    }

    /**
     * ARouter's own services first (init looks up the interceptor service once), then one route
     * per path: the scan of the installed dex that would find route tables finds none here.
     */
    private void initRouter() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            // A reflection failure while adding the group is rethrown unchecked, so onCreate
            // fails.
            throw new IllegalStateException(e);
        }
        // ARouter.getInstance(), which addRoute uses, needs init to have run first, so every
        // addRoute call comes after this.
        ARouter.init(this);
        addRoute("/adr/AdrAddActivity", com.lm.lanyi.mall.activity.AdrAddActivity.class);
        addRoute("/entrance/LoginActivity", com.lm.lanyi.entrance.activity.LoginActivity.class);
        addRoute("/forward/BankCardListActivity", com.lm.lanyi.mine.activity.BankCardListActivity.class);
        addRoute("/forward/EditBankCardActivity", com.lm.lanyi.mine.activity.EditBankCardActivity.class);
        addRoute("/huoyue/HuoYueActivity", com.lm.lanyi.mall.activity.HuoYueActivity.class);
        addRoute("/main/JPTabMainActivity", com.lm.lanyi.JPTabMainActivity.class);
        addRoute("/mall/LivePlayOneActivity", com.lm.lanyi.video.zhibo.LivePlayOneActivity.class);
        addRoute("/mall/ProductDetailActivity", com.lm.lanyi.mall.activity.ProductDetailActivity.class);
        addRoute("/mall/SimpleWebViewActivity", com.lm.lanyi.mall.activity.SimpleWebViewActivity.class);
        addRoute("/mall/categoryAllActivity", com.lm.lanyi.mall.activity.CategoryAllActivity.class);
        addRoute("/mall/mallPayment2Activity", com.lm.lanyi.mall.activity.MallPayment2Activity.class);
        addRoute("/mall/mallPaymentActivity", com.lm.lanyi.mall.activity.MallPaymentActivity.class);
        addRoute("/mall/mallPaymentResultActivity", com.lm.lanyi.mall.activity.MallPaymentResultActivity.class);
        addRoute("/mall/mallPreSaleActivity", com.lm.lanyi.mall.activity.MallPreSaleActivity.class);
        addRoute("/mall/mallShopDetailActivity", com.lm.lanyi.mall.activity.MallShopDetailActivity.class);
        addRoute("/mall/noticeDetailActivity", com.lm.lanyi.mall.activity.NoticeDetailActivity.class);
        addRoute("/mall/productAllFilterActivity", com.lm.lanyi.mall.activity.ProductAllFilterActivity.class);
        addRoute("/mall/shoppingCartActivity", com.lm.lanyi.mall.activity.ShoppingCartActivity.class);
        // The path, not the class's package, decides the group: this is group "mine" with a target
        // in the mall package.
        addRoute("/mine/AdrListActivity", com.lm.lanyi.mall.activity.AdrListActivity.class);
        addRoute("/mine/DetailListActivity6", com.lm.lanyi.mine.activity.DetailListActivity6.class);
        addRoute("/mine/OrderListActivity", com.lm.lanyi.mine.activity.OrderListActivity.class);
        addRoute("/mine/PutForwardActivity", com.lm.lanyi.mine.activity.PutForwardActivity.class);
        addRoute("/order/orderConfirm2Activity", com.lm.lanyi.mall.activity.OrderConfirm2Activity.class);
        addRoute("/order/orderConfirmActivity", com.lm.lanyi.mall.activity.OrderConfirmActivity.class);
        // Same target as /mall/SimpleWebViewActivity, reachable under its own group "webview".
        addRoute("/webview/WebActivity", com.lm.lanyi.mall.activity.SimpleWebViewActivity.class);
        addRoute("/tank/InviteWebViewActivity", com.lm.lanyi.mall.activity.InviteWebViewActivity.class);
    }

    /**
     * Registers an activity under an ARouter path. ARouter takes a group only when all its paths
     * share the group name (the first segment), so each route is a group of one.
     */
    public static void addRoute(String path, Class<?> target) {
        // For "/mall/shoppingCartActivity", indexOf('/', 1) is 5, so the group is "mall". A path
        // with no second slash makes indexOf return -1 and substring throw.
        String group = path.substring(1, path.indexOf('/', 1));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, target, path, group, null, -1, Integer.MIN_VALUE)));
    }

    /**
     * The place where outside services (IM and the like) are started.
     */
    private void initServices() {
        TUIUtils.init(this, IM_SDK_APP_ID, new V2TIMSDKConfig(), null);
    }

    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Each resume replaces the reference, so the latest resumed activity wins.
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears only when the destroyed activity is the tracked one. Destroying a background
            // activity leaves the front one in place.
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }
}
