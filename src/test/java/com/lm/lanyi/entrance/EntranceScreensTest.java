/*
 * Exercises the splash and login activities under Robolectric against the test API server. The
 * splash tests build WelcomeActivity and drive its privacy dialog, config load and countdown by
 * tapping views and moving the clock through Screens.idleFor; they read what was started with
 * Screens.nextStarted. Whether the privacy dialog appears rests on the privacy flag in
 * BaseSharedPreference, which the later-run tests set to true before starting. The login tests go
 * through the login helper, which blanks the token, listens for the loginSuccess broadcast and
 * submits the form; results are read from App.model, preferences and the collected broadcast
 * actions.
 */
package com.lm.lanyi.entrance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lm.lanyi.JPTabMainActivity;
import com.lm.lanyi.R;
import com.lm.lanyi.Screens;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.base.App;
import com.lm.lanyi.base.BaseSharedPreference;
import com.lm.lanyi.component_base.okgo.HttpApi;
import com.lm.lanyi.entrance.activity.LoginActivity;
import com.lm.lanyi.entrance.activity.WelcomeActivity;
import com.lm.lanyi.mall.activity.SimpleWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

/** The splash screen and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class EntranceScreensTest {

    /**
     * Actions caught by the receiver that login registers; wrongPairShowsTheServerMessage relies
     * on it staying empty.
     */
    private final List<String> broadcasts = new ArrayList<>();
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.start();
        ARouter.getInstance().destroy();
    }

    private static WelcomeActivity start() {
        // setup() takes the activity through create, start and resume, so its onCreate work, such
        // as the network check or the privacy dialog, has already run when it returns.
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** A finger's tap on the character at offset. */
    private static void tap(TextView tv, int offset) {
        Layout layout = tv.getLayout();
        int line = layout.getLineForOffset(offset);
        // x is the middle of the character: its left edge plus the next character's left edge,
        // halved, then shifted by the total left padding into view coordinates; y is the middle of
        // its line, shifted the same way.
        float x = tv.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(offset) + layout.getPrimaryHorizontal(offset + 1)) / 2;
        float y = tv.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap without movement, which is
        // what lets clickable spans in the text react.
        tv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void noNetworkShowsTheAlertAndStays() {
        // Clearing the active network makes the splash see no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WelcomeActivity welcome = start();
        assertEquals("检测到当前无网络，请连接网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Five seconds is past the three-second countdown seen in
        // laterRunLoadsTheConfigThenCountsDown, so nothing having started shows that no countdown
        // ran.
        Screens.idleFor(5000);
        assertNull(Screens.nextStarted());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void privacyLinksOpenTheWebScreen() {
        start();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        String text = content.getText().toString();
        // Adding 2 lands past the opening bracket and the first character, inside the link text
        // rather than on its edge.
        tap(content, text.indexOf("《用户协议》") + 2);
        Intent treaty = Screens.nextStarted();
        assertEquals(SimpleWebViewActivity.class.getName(), treaty.getComponent().getClassName());
        // Here the agreement links are built on HttpApi.URL, while
        // laterRunLoadsTheConfigThenCountsDown reads the agreement address from App.model after
        // the config call.
        assertEquals(HttpApi.URL + "/home/Info/treaty.html", treaty.getStringExtra("url"));
        tap(content, text.indexOf("《隐私政策》") + 2);
        assertEquals(HttpApi.URL + "/home/Info/secret.html", Screens.nextStarted().getStringExtra("url"));
    }

    @Test
    public void cancelEndsTheApp() {
        WelcomeActivity welcome = start();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_cancle).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(welcome.isFinishing());
        // Cancelling leaves the privacy flag false, as it was before the start.
        assertFalse(BaseSharedPreference.init().getPrivacy());
    }

    @Test
    public void laterRunLoadsTheConfigThenCountsDown() {
        // Marking privacy as accepted skips the dialog, which the null check on the latest dialog
        // below confirms.
        BaseSharedPreference.init().setPrivacy(true);
        WelcomeActivity welcome = start();
        String cityId = TestServer.read(() -> server.store().object("config").getAsJsonObject("def_city").get("_id").getAsString());
        // The city id arrives through the async config call, so the test waits until App.model
        // holds the seeded value; the field is read by reflection.
        assertTrue(TestServer.await(() -> cityId.equals(ReflectionHelpers.getField(App.model, "city_id"))));
        assertEquals(server.url() + "/home/Info/treaty.html", ReflectionHelpers.getField(App.model, "agreement_url"));
        assertNull(ShadowDialog.getLatestDialog());
        TextView skip = welcome.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // After 1 s the label shows 2 s left and nothing has started; 2 s more make 3 s in all,
        // when the main screen opens and the splash finishes.
        Screens.idleFor(1000);
        assertEquals("跳过(2s)", skip.getText().toString());
        assertNull(Screens.nextStarted());
        Screens.idleFor(2000);
        assertEquals(JPTabMainActivity.class.getName(), Screens.nextStartedClass());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void failedConfigStillCountsDown() throws Exception {
        BaseSharedPreference.init().setPrivacy(true);
        // An empty store refuses the config, as in EntranceModelTest.
        ApiServer empty = new ApiServer(0, new Store(new JsonObject())).start();
        try {
            TestServer.use(empty.url());
            WelcomeActivity welcome = start();
            TextView skip = welcome.findViewById(R.id.tv_skip);
            assertTrue(TestServer.await(() -> skip.getVisibility() == View.VISIBLE));
            // No config reached the model, yet the countdown below still ends at 3 s.
            assertNull(ReflectionHelpers.getField(App.model, "city_id"));
            Screens.idleFor(3000);
            assertEquals(JPTabMainActivity.class.getName(), Screens.nextStartedClass());
        } finally {
            empty.stop();
        }
    }

    @Test
    public void skipGoesToTheMainScreenByItsPathOnce() {
        BaseSharedPreference.init().setPrivacy(true);
        WelcomeActivity welcome = start();
        TextView skip = welcome.findViewById(R.id.tv_skip);
        assertTrue(TestServer.await(() -> skip.getVisibility() == View.VISIBLE));
        skip.performClick();
        assertEquals(JPTabMainActivity.class.getName(), Screens.nextStartedClass());
        assertTrue(welcome.isFinishing());
        // Idling past the 3 s countdown shows that the countdown does not open the main screen a
        // second time after the skip.
        Screens.idleFor(4000);
        assertNull(Screens.nextStarted());
    }

    private LoginActivity login(String mobile, String password) {
        // Blanked first so a token left by an earlier step cannot pass for this login's result,
        // and so the wrong-password test can check that it stays "".
        App.model.setAccess_token("");
        // Registered before the screen is built, so a broadcast sent straight after a quick answer
        // is not missed.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("loginSuccess"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    @Test
    public void signInKeepsTheUserAndAnnouncesIt() {
        LoginActivity activity = login("13800000001", "123456");
        assertTrue(TestServer.await(activity::isFinishing));
        // These values come from the seeded user 10001.
        assertEquals("token-10001", App.model.getAccess_token());
        assertEquals("10001", App.model.getUid());
        assertEquals("测试用户一", App.model.getNick_name());
        // The token is also kept in shared preferences, not only in memory.
        assertEquals("token-10001", BaseSharedPreference.init().getString("access_token"));
        assertTrue(TestServer.await(() -> broadcasts.contains("loginSuccess")));
    }

    @Test
    public void wrongPairShowsTheServerMessage() {
        LoginActivity activity = login("13800000001", "654321");
        // The toast carries the server's refusal text; the screen stays open, the token stays
        // blank and no broadcast goes out.
        assertTrue(TestServer.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertEquals("", App.model.getAccess_token());
        assertTrue(broadcasts.isEmpty());
    }
}
