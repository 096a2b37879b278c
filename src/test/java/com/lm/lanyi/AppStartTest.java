/*
 * Walks the first launch against the local test server: the splash and its privacy dialog, the
 * countdown after consent, the tab screen built from the splash's own start intent, then each
 * further tab. Whatever a tab starts is opened too, and the test signs in when that is the login
 * screen. shot draws the activity's window plus any dialog on top into a PNG and prints the
 * visible texts that texts gathers depth first. The tab title check relies on that depth-first
 * order.
 */
package com.lm.lanyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lm.lanyi.base.App;
import com.lm.lanyi.bean.MainTabBean;
import com.lm.lanyi.component_base.util.JsonUtil;
import com.lm.lanyi.entrance.activity.LoginActivity;
import com.lm.lanyi.entrance.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The first start, as README's run command shows it: the splash with the privacy dialog, consent,
 * the countdown, then the main screen with its five tabs titled from maintab.json, each selected
 * in turn. Every screen passed is saved under target/screens/ and what it shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @After
    public void tearDown() {
        // Resets ARouter's singleton after the test so the next app start initialises it again.
        ARouter.getInstance().destroy();
    }

    @Test
    public void firstStartLeadsThroughConsentAndCountdownToTheFiveTabs() throws Exception {
        // Points the app's HTTP base address at the local server before any activity sends a
        // request.
        TestServer.start();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // On a fresh launch the privacy dialog must be the latest dialog right after setup.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        shot("01-welcome-privacy", welcome);

        privacy.findViewById(R.id.tv_confirm).performClick();
        // 1.2 s after consent the countdown is on screen; 3 s more let it run out and start the
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        shot("02-welcome-countdown", welcome);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(JPTabMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The main screen is built from the very intent the splash started, so its extras reach
        // it.
        Activity main = Robolectric.buildActivity(JPTabMainActivity.class, next).setup().get();
        List<MainTabBean> tabs = new Gson().fromJson(JsonUtil.getJson(main, "maintab.json"),
                new TypeToken<List<MainTabBean>>() { }.getType());
        ViewGroup bar = main.findViewById(R.id.tabbar);
        assertEquals(5, bar.getChildCount());
        for (int i = 0; i < tabs.size(); i++) {
            // The first visible text under each tab view must equal that tab's title from
            // maintab.json.
            assertEquals(tabs.get(i).getTitle(), texts(bar.getChildAt(i)).get(0));
        }
        shot("03-main-tab0", main);
        for (int i = 1; i < 5; i++) {
            bar.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            shot("04-main-tab" + i, main);
            // Starts are read off the application's queue; a null intent, or one without a
            // component, opens nothing here.
            Intent started = shadowOf(App.getInstance()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                // The started class is loaded by name and built with the same intent, so screens
                // started by route are covered as well.
                Activity opened = Robolectric.buildActivity(
                        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                        .setup().get();
                shot("05-opened-from-tab" + i, opened);
                if (opened instanceof LoginActivity) {
                    ((EditText) opened.findViewById(R.id.et_mobile)).setText("13800000001");
                    ((EditText) opened.findViewById(R.id.et_password)).setText("123456");
                    opened.findViewById(R.id.tv_login).performClick();
                    // Sign-in counts as done when the login screen finishes, awaited for up to 10
                    // s; the tab is then clicked again to show it signed in.
                    assertTrue(TestServer.await(opened::isFinishing));
                    bar.getChildAt(i).performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                    shot("06-main-tab" + i + "-signed-in", main);
                }
            }
        }
    }

    /** Saves what the activity (and a dialog over it) shows as a PNG, and prints its texts. */
    static void shot(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; the config's 360 by 640 dp at xhdpi is 720 by 1280 px,
        // and a zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        List<String> shown = texts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            // Centres the dialog over the activity: a 600 px wide dialog on a 720 px root is
            // shifted right by 60 px.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
            shown.addAll(texts(d));
        }
        File png = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory; mkdirs creates target/screens on first
        // use.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] " + name + " (" + activity.getClass().getSimpleName() + "): " + shown);
    }

    /** The texts of the visible TextViews under view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // GONE and INVISIBLE views are dropped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Buttons and EditTexts count too, since they are TextViews; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
