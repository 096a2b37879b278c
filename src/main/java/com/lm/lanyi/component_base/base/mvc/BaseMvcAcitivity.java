/*
 * Beyond the screen setup, it offers navigation helpers that start a screen either by class
 * through an Intent or by path through ARouter. bindToLife ties any Rx stream to this screen: the
 * destroyed subject emits in onDestroy and ends every stream composed with it.
 */
package com.lm.lanyi.component_base.base.mvc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lm.lanyi.component_base.event.Event;
import com.lm.lanyi.component_base.rx.RxBus;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of every screen: shows getContentId(), binds the views (the screen's _ViewBinding),
 * injects the route extras, then runs initWidget() and processLogic(). It finishes when an
 * {@link Event.ExitEvent} with exit true is posted.
 */
public abstract class BaseMvcAcitivity extends AppCompatActivity {

    protected Activity mActivity;
    protected RxPermissions rxPermissions;

    /**
     * Emits in onDestroy. Through takeUntil in bindToLife, that emission completes each stream
     * composed with it.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        rxPermissions = new RxPermissions(this);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(getContentId());
        ButterKnife.bind(this);
        // Fills @Autowired fields from the intent extras, so they are ready before initWidget and
        // processLogic.
        ARouter.getInstance().inject(this);
        // Composed with bindToLife, so this subscription ends when the screen is destroyed.
        RxBus.getInstance().toObservable(Event.ExitEvent.class)
                .compose(bindToLife())
                .subscribe(event -> {
                    if (event.exit) {
                        finish();
                    }
                });
        // BaseMvpAcitivity attaches its presenter here, so the presenter exists before initWidget
        // uses it.
        onViewsBound();
        initWidget();
        processLogic();
    }

    /**
     * Runs after the views are bound and before initWidget().
     */
    protected void onViewsBound() {
    }

    public abstract int getContentId();

    protected abstract void initWidget();

    protected abstract void processLogic();

    public Context getContext() {
        return this;
    }

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
    }

    public void gotoActivity(Class<?> cls, boolean finish) {
        gotoActivity(cls, finish, null);
    }

    public void gotoActivity(Class<?> cls, boolean finish, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // finish comes after startActivity, so the next screen is already requested when this one
        // closes.
        if (finish) {
            finish();
        }
    }

    public void gotoActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void gotoActivity(String path) {
        gotoActivity(path, false);
    }

    public void gotoActivity(String path, boolean finish) {
        ARouter.getInstance().build(path).navigation(this);
        if (finish) {
            finish();
        }
    }

    /**
     * The route's postcard, for the caller to add extras and navigate.
     */
    public Postcard withValueActivity(String path) {
        return withValueActivity(path, false);
    }

    /**
     * As {@link #withValueActivity(String)}; with finish true this screen finishes.
     */
    public Postcard withValueActivity(String path, boolean finish) {
        // Only builds the postcard. Nothing starts until the caller calls navigation on it, and
        // with finish true this screen finishes before that.
        Postcard postcard = ARouter.getInstance().build(path);
        if (finish) {
            finish();
        }
        return postcard;
    }

    /**
     * Ends the stream when this screen is destroyed.
     */
    public <T> ObservableTransformer<T, T> bindToLife() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    @Override
    protected void onDestroy() {
        // Fires before super.onDestroy, ending the exit-event subscription and every other
        // bindToLife stream.
        destroyed.onNext(this);
        super.onDestroy();
    }
}
