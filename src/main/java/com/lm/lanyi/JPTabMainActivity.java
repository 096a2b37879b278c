/*
 * Main screen with a five-tab bottom bar. Titles come from the maintab.json asset and icons from
 * fixed arrays, and each entry's type picks the fragment shown in the pager container. initWidget
 * registers the screen-state and app receivers, starts an update check and, after 200 ms, a
 * TentIMUtils login for a logged-in user. processLogic builds the bar and asks for location,
 * storage and phone-state permissions before a location fix. Fragments are cached per class and
 * swapped by hide and show, the video fragment also sits in its own field so it can be stopped and
 * restarted, and onDestroy unregisters both receivers.
 */
package com.lm.lanyi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gushenge.atools.util.AView;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jues.amaplibrary.AMapHelper;
import com.lm.lanyi.base.App;
import com.lm.lanyi.base.BaseSharedPreference;
import com.lm.lanyi.bean.Checkin;
import com.lm.lanyi.bean.MainTabBean;
import com.lm.lanyi.broadcast.ScreenStatusReceiver;
import com.lm.lanyi.component_base.base.mvc.BaseMvcAcitivity;
import com.lm.lanyi.component_base.event.Event;
import com.lm.lanyi.component_base.network.lm.BaseObserver;
import com.lm.lanyi.component_base.network.lm.BaseResponse;
import com.lm.lanyi.component_base.rx.RxBus;
import com.lm.lanyi.component_base.util.JsonUtil;
import com.lm.lanyi.component_base.util.utilcode.util.AppUtils;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.entrance.entity.AppUpdataEntity;
import com.lm.lanyi.entrance.mvp.model.EntranceModel;
import com.lm.lanyi.information.frament.InformationFragment;
import com.lm.lanyi.information.mvp.model.NewsModel;
import com.lm.lanyi.mall.frament.MainFragment;
import com.lm.lanyi.mall.frament.VideoAllFragment;
import com.lm.lanyi.mine.activity.SignInActivity;
import com.lm.lanyi.mine.frament.MineFragment;
import com.lm.lanyi.mine.mvp.model.MineModel;
import com.lm.lanyi.newa.PinDanFragment;
import com.lm.lanyi.util.TentIMUtils;
import com.lm.lanyi.util.WinDialog;
import com.tencent.rtmp.TXLiveBase;
import com.umeng.socialize.UMShareAPI;
import com.update.updateapp.download.AppUpdataBean;
import com.update.updateapp.download.UpdateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own tab-bar listener: onDismiss does nothing, onInterruptSelect always returns
 * false, and onTabSelect forwards to setTabSelect.
 */
public class JPTabMainActivity extends BaseMvcAcitivity implements BadgeDismissListener, OnTabSelectListener {
    @BindView(R.id.layout_pager)
    FrameLayout layoutPager;
    @BindView(R.id.tabbar)
    JPTabBar mTabBar;

    /**
     * The fragment most recently passed to a transaction by addFragment, which is hidden on the
     * next switch; null until the first selection.
     */
    private Fragment mCurrentFragment;
    /**
     * Keyed by fragment class, so a class holds at most one instance.
     */
    private final Map<Class<?>, Fragment> mFragments = new HashMap<>();
    /**
     * Tab entries parsed from maintab.json; the list position equals the tab index, and each
     * entry's type picks the fragment.
     */
    private List<MainTabBean> mJsonList;
    private ImageView mCenterImageView;
    private TextView mCenterTextView;
    /**
     * Time in ms of the last back press that showed the exit toast. Starting at 0 makes the first
     * press always pass the 2000 ms check and show the toast.
     */
    long exitTime = 0;
    BroadCastReceive mBroadCastReceive;
    ScreenStatusReceiver screenStatusReceiver;
    /**
     * Kept apart from the cache so other tabs can call toStop on it and type 3 can call toStart on
     * return; null until that tab is first chosen.
     */
    VideoAllFragment videoAllFragment;

    @Override
    public int getContentId() {
        return R.layout.activity_main_jptab;
    }

    @Override
    protected void initWidget() {
        // Creates screenStatusReceiver and registers it for screen on and off; onDestroy
        // unregisters it along with mBroadCastReceive.
        registSreenStatusReceiver();
        mTabBar.setGradientEnable(true);
        mTabBar.setPageAnimateEnable(true);
        // Tab taps reach onTabSelect, which routes them to setTabSelect.
        mTabBar.setTabListener(this);
        checkUpdata();
        // The status bar is set to white here. Only the PinDan tab changes its mode, while it is shown.
        AView.Companion.setStatusBar(this, true, Color.parseColor("#ffffff"));
        // myBroadCastAction switches to tab index 2 and loginSuccess runs the check-in status
        // query; see BroadCastReceive.
        mBroadCastReceive = new BroadCastReceive();
        IntentFilter filter = new IntentFilter();
        filter.addAction("myBroadCastAction");
        filter.addAction("loginSuccess");
        registerReceiver(mBroadCastReceive, filter);


        Log.e("liteavsdk", "liteav sdk version is : " + TXLiveBase.getSDKVersionStr());

        // After 200 ms, calls TentIMUtils.toLogin only if the app model holds a non-empty access
        // token.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(App.getModel().getAccess_token())) {
                    TentIMUtils.toLogin();

                }
            }
        }, 200);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadCastReceive);
        unregisterReceiver(screenStatusReceiver);
    }

    @Override
    protected void processLogic() {
        // The bar is built, and tab 0 selected, before any permission is asked for.
        setBottomNavigationBar();

        String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,

                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
        };
        // The grant flag is true only if every permission in the array is granted; then startLocal
        // runs, and otherwise the toast is shown.
        rxPermissions.request(permission)
                .subscribe(granted -> {
                    if (granted) {
                        startLocal();
                    } else {
                        ToastUtils.showShort("拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
                    }
                });


    }


    private void setBottomNavigationBar() {

        // The number of JSON entries sets the number of titles, and the two icon arrays below pair
        // with entries by position. Example: entry 2 gets pindan_empty and pindan_choose.
        String json = JsonUtil.getJson(this, "maintab.json");
        mJsonList = new Gson().fromJson(json, new TypeToken<ArrayList<MainTabBean>>() {
        }.getType());

        int[] normalIds = {R.mipmap.nav_icon01_default, R.mipmap.nav_icon02_default, R.mipmap.pindan_empty,
                R.mipmap.nav_icon04_default, R.mipmap.nav_icon05_default};
        int[] selectedIds = {R.mipmap.nav_icon01_ok, R.mipmap.nav_icon02_ok, R.mipmap.pindan_choose,
                R.mipmap.nav_icon04_ok, R.mipmap.nav_icon05_ok};

        List<String> list = new ArrayList<>();
        for (MainTabBean item : mJsonList) {
            list.add(item.getTitle());
        }
        // Titles go in JSON order, so bar index i maps to mJsonList.get(i) in setTabSelect.
        mTabBar.setTitles(list.toArray(new String[list.size()]))
                .setNormalIcons(normalIds)
                .setSelectedIcons(selectedIds)
                .generate();
        mTabBar.setNormalColor(ContextCompat.getColor(mActivity, R.color.color_666666));
        mTabBar.setSelectedColor(ContextCompat.getColor(mActivity, R.color.new_btn_text_press));

        mTabBar.setSelectTab(0);
    }

    @Override
    public boolean onInterruptSelect(int index) {
        return false;
    }

    @Override
    public void onDismiss(int index) {

    }

    @Override
    public void onTabSelect(int index) {
        setTabSelect(index);
    }


    private void setTabSelect(int index) {
        // Dispatch is on the entry's type. Every tab but PinDan has the status bar mode set in
        // initWidget.
        AView.Companion.setStatusBar(this, true, Color.parseColor("#ffffff"));
        switch (mJsonList.get(index).getType()) {
            case 0: {
                // addFragment keeps the first fragment of each kind and shows it again, hiding the
                // one shown before.
                addFragment(R.id.layout_pager, new MainFragment());
                // Leaving the video tab for this one stops the video fragment if it was ever
                // created; types 1 and 2 do the same.
                if (videoAllFragment != null) {

                    videoAllFragment.toStop();
                }
                break;
            }
            case 1: {
                addFragment(R.id.layout_pager, new InformationFragment());
                if (videoAllFragment != null) {

                    videoAllFragment.toStop();
                }
                break;
            }
            case 2: {
                AView.Companion.setStatusBar(this, false, Color.parseColor("#ffffff"));
                addFragment(R.id.layout_pager, new PinDanFragment());
                if (videoAllFragment != null) {

                    videoAllFragment.toStop();
                }
                break;
            }
            case 3: {

                // isAdd stays true only when the video fragment existed before this call. Then
                // toStart resumes it; a new one is only added.
                boolean isAdd = true;
                if (videoAllFragment == null) {

                    videoAllFragment = new VideoAllFragment();
                    isAdd = false;
                }
                addFragment(R.id.layout_pager, videoAllFragment);
                if (isAdd) {
                    videoAllFragment.toStart();

                }
                break;
            }

            case 4: {
                if (videoAllFragment != null) {

                    videoAllFragment.toStop();
                }
                // Without a token the login route opens and the bar goes back to tab 0, so
                // MineFragment is not added for a logged-out user; the video fragment is already
                // stopped by then.
                if (TextUtils.isEmpty(App.getModel().getAccess_token())) {
                    ARouter.getInstance().build("/entrance/LoginActivity").navigation();
                    mTabBar.setSelectTab(0);
                    return;
                }
                addFragment(R.id.layout_pager, new MineFragment());
                break;
            }
        }
    }

    /**
     * Hides the current fragment, then shows the target if it is already added, or adds it
     * otherwise. The first fragment of each class is kept and stands for later ones of that class.
     * A null fragment is ignored. mCurrentFragment is updated before the commit, which is applied
     * asynchronously.
     */
    private void addFragment(int containerViewId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Example: choosing type 0, then 1, then 0 again. The third call finds MainFragment cached
        // and added, so it hides InformationFragment and shows the cached MainFragment; the new
        // instance is discarded.
        if (mFragments.containsKey(fragment.getClass())) {
            fragment = mFragments.get(fragment.getClass());
        } else {
            mFragments.put(fragment.getClass(), fragment);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment).show(fragment);
            } else {
                transaction.show(fragment);
            }
        } else {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment).add(containerViewId, fragment);
            } else {
                transaction.add(containerViewId, fragment);
            }
        }
        mCurrentFragment = fragment;
        transaction.commit();
    }


    @Override
    public void onBackPressed() {
        exit();

    }

    /**
     * 退出App.
     */
    private void exit() {
        // The first press shows a toast and records the time. A second press within 2000 ms posts
        // ExitEvent.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // The activity does not finish itself here; it posts ExitEvent with exit set to true
            // on RxBus.
            Event.ExitEvent event = new Event.ExitEvent();
            event.exit = true;
            RxBus.getInstance().post(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so that flows started through it receive their
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Asks AMapHelper for a location. On success it stores the city in the app model and, only
     * with a non-empty access token, sends province, city and district to the server with an empty
     * success handler. Failure does nothing.
     */
    private void startLocal() {

        AMapHelper aMapHelper = AMapHelper.getInstance();
        aMapHelper.getLocation(mActivity, new AMapHelper.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                App.model.setCity(aMapLocation.getCity());

                Log.e("123123定位",
                        aMapLocation.getProvince() + "----" + aMapLocation.getCity() + "-----"
                                + aMapLocation.getDistrict());

                if (!TextUtils.isEmpty(App.model.getAccess_token())) {
                    NewsModel.getInstance().sendLocation(aMapLocation.getProvince(),
                            aMapLocation.getCity()
                            , aMapLocation.getDistrict(), new BaseObserver<BaseResponse<Object>, Object>(null) {
                                @Override
                                protected void onSuccess(Object o) {

                                }
                            });
                }
            }

            @Override
            public void onLocationFail() {

            }
        });
    }

    /**
     * Called from initWidget, so each creation of this activity sends the installed version name
     * to the update endpoint once.
     */
    private void checkUpdata() {
        EntranceModel.getInstance().appUpdata(
                AppUtils.getAppVersionName(),
                new BaseObserver<BaseResponse<AppUpdataEntity>, AppUpdataEntity>(null) {

                    @Override
                    protected void onSuccess(AppUpdataEntity entity) {

                        // A nonzero status shows the update dialog. Status 0 with privacy not set
                        // returns. Status 0 with privacy set leads to the check-in prompt for a
                        // logged-in user.
                        if (entity.getStatus() != 0 || !BaseSharedPreference.init().getPrivacy()) {
                            if (entity.getStatus() == 0) {
                                return;
                            }
                            // Copies desc, version, url, status and code from the server entity
                            // into the bean passed to the update dialog.
                            AppUpdataBean appUpdataBean = new AppUpdataBean();

                            appUpdataBean.setDesc(entity.getDesc());
                            appUpdataBean.setVersion(entity.getVersion());
                            appUpdataBean.setUrl(entity.getUrl());
                            appUpdataBean.setStatus(entity.getStatus());
                            appUpdataBean.setCode(entity.getCode());
                            UpdateUtil.INSTANCE.showUpdateDioalog(mActivity, appUpdataBean);
                        } else {

                            // Only a logged-in user is asked about check-in; BroadCastReceive runs
                            // the same query and dialog on loginSuccess.
                            if (!TextUtils.isEmpty(App.getModel().getAccess_token())) {
                                MineModel.getInstance().getCheckInStatus(
                                        new com.lm.lanyi.component_base.okgo.BaseObserver<com.lm.lanyi.component_base.okgo.BaseResponse, Checkin>(null, Checkin.class, false) {
                                            @Override
                                            protected void onSuccess(Checkin mCheckin) {

                                                // The prompt appears for any status other than "1".
                                                if (!mCheckin.getStatus().equals("1")) {

                                                    // The dialog gets the current sign_day, and
                                                    // confirming it opens SignInActivity.
                                                    WinDialog.qianDaoDialog(JPTabMainActivity.this, mCheckin.getSign_day(),
                                                            new WinDialog.OnSureListener() {
                                                                @Override
                                                                public void confirmClick() {

                                                                    gotoActivity(SignInActivity.class);
                                                                }
                                                            });
                                                }
                                            }

                                            @Override
                                            protected void onFailed() {
                                                super.onFailed();
                                            }
                                        });
                            }
                        }


                    }
                }
        );
    }

    /**
     * Receiver to receiver broadcast message.
     */
    public class BroadCastReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Selecting tab index 2 runs setTabSelect for that entry's type, the same as a tap
            // would.
            if (intent.getAction().equals("myBroadCastAction")) {

                mTabBar.setSelectTab(2);

            } else if (intent.getAction().equals("loginSuccess")) {

                // Same check-in query and prompt as in checkUpdata, run after a login broadcast so
                // that a new session also gets the prompt.
                MineModel.getInstance().getCheckInStatus(
                        new com.lm.lanyi.component_base.okgo.BaseObserver<com.lm.lanyi.component_base.okgo.BaseResponse, Checkin>(null, Checkin.class, false) {
                            @Override
                            protected void onSuccess(Checkin mCheckin) {

                                if (!mCheckin.getStatus().equals("1")) {

                                    WinDialog.qianDaoDialog(JPTabMainActivity.this, mCheckin.getSign_day(),
                                            new WinDialog.OnSureListener() {
                                                @Override
                                                public void confirmClick() {

                                                    gotoActivity(SignInActivity.class);
                                                }
                                            });
                                }
                            }

                            @Override
                            protected void onFailed() {
                                super.onFailed();
                            }
                        });
            }
        }
    }

    /**
     * Keeps the receiver in a field so onDestroy can unregister it.
     */
    private void registSreenStatusReceiver() {
        screenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        //亮屏
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        //熄屏
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStatusReceiver, intentFilter);
    }
}
