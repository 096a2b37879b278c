/*
 * Checks the tab screens against the local test server, signed in as user 10001. It covers the
 * page each tab shows and page reuse, the redirect to login without a token, the update and
 * check-in prompts, the location fix, IM sign-in, broadcasts, double back, and the older
 * bottom-bar screen. tearDown removes the user's check-ins and restores the app version, so one
 * test's store changes do not reach the next. Store access goes through TestServer's lock, since
 * server handlers may touch the same store.
 */
package com.lm.lanyi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jpeng.jptabbar.JPTabBar;
import com.lm.lanyi.base.App;
import com.lm.lanyi.base.BaseSharedPreference;
import com.lm.lanyi.broadcast.ScreenStatusReceiver;
import com.lm.lanyi.component_base.base.mvc.BaseMvcAcitivity;
import com.lm.lanyi.entrance.activity.LoginActivity;
import com.lm.lanyi.information.frament.InformationFragment;
import com.lm.lanyi.mall.frament.MainFragment;
import com.lm.lanyi.mall.frament.VideoAllFragment;
import com.lm.lanyi.mine.activity.SignInActivity;
import com.lm.lanyi.mine.frament.MineFragment;
import com.lm.lanyi.newa.PinDanFragment;
import com.lm.lanyi.thinktank.frament.ThinkTankFragment;
import com.lm.lanyi.video.GenerateTestUserSig;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** The main screen (JPTabMainActivity) and the older one (MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The same instance TestServer keeps for the whole JVM, so its store holds data between tests
     * unless tearDown clears it.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Tests that need a signed-out user clear this token themselves.
        App.model.setAccess_token("token-10001");
        App.model.setUid("10001");
        App.model.setNick_name("测试用户一");
    }

    @After
    public void tearDown() {
        TestServer.change(() -> {
            // Removes the first matching row until none is left, so every check-in of 10001 goes.
            // row's own read nests inside this change, which works because Java monitors are
            // reentrant.
            while (row("checkins") != null) {
                server.store().table("checkins").remove(row("checkins"));
            }
            // Undoes the raise to 1.0.2 in newerVersionOnTheServerShowsTheUpdateDialog.
            server.store().object("app_version").addProperty("version", "1.0.1");
        });
        ARouter.getInstance().destroy();
    }

    /** User 10001's first row in a table of the server's store, or null. */
    private JsonObject row(String table) {
        return TestServer.read(() -> {
            for (JsonElement e : server.store().table(table)) {
                // Rows of other users are skipped; uid is compared as a string.
                if ("10001".equals(e.getAsJsonObject().get("uid").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        });
    }

    private void checkIn(int daysAgo) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", "10001");
        // Stored as an ISO yyyy-MM-dd string counted back from today's local date, so checkIn(0)
        // is today and checkIn(1) is yesterday.
        row.addProperty("date", LocalDate.now().minusDays(daysAgo).toString());
        TestServer.change(() -> server.store().table("checkins").add(row));
    }

    private static JPTabMainActivity start() {
        return Robolectric.buildActivity(JPTabMainActivity.class).setup().get();
    }

    private static View tab(JPTabMainActivity activity, int index) {
        return ((JPTabBar) activity.findViewById(R.id.tabbar)).getChildAt(index);
    }

    /** The check-in prompts shown so far. */
    private static List<Dialog> checkInDialogs() {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        // Keeps only dialogs whose tv_content starts with the check-in wording; a dialog without
        // that view gives "" and drops out.
        shown.removeIf(d -> !text(d).startsWith("已连续签到"));
        return shown;
    }

    private static String text(Dialog d) {
        View content = d.findViewById(R.id.tv_content);
        return content instanceof TextView ? ((TextView) content).getText().toString() : "";
    }

    private static void broadcast(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        // Idles the main looper so the receivers have run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsOpenTheirPagesByType() {
        JPTabMainActivity activity = start();
        Class<?>[] pages = {MainFragment.class, InformationFragment.class, PinDanFragment.class, VideoAllFragment.class, MineFragment.class};
        // Clicks from the last tab down to the first, so each page is reached by its own click
        // rather than being the page shown at start.
        for (int i = pages.length - 1; i >= 0; i--) {
            tab(activity, i).performClick();
            assertSame(pages[i], Screens.shownFragment(activity).getClass());
        }
        Fragment main = Screens.shownFragment(activity);
        tab(activity, 1).performClick();
        tab(activity, 0).performClick();
        // Leaving and coming back yields the same MainFragment instance, and there are five
        // fragments in layout_pager, so the pages are hidden and shown, not replaced.
        assertSame(main, Screens.shownFragment(activity));
        assertEquals(5, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.layout_pager).count());
    }

    @Test
    public void mineWithoutTokenOpensLoginAndReturnsToTheFirstTab() {
        App.model.setAccess_token("");
        BaseSharedPreference.init().setPrivacy(true);
        JPTabMainActivity activity = start();
        tab(activity, 2).performClick();
        // Tab 2 is selected first, so the check proves the screen falls back to tab 0 rather than
        // to the tab selected before Mine.
        tab(activity, 4).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.nextStartedClass());
        assertTrue(tab(activity, 0).isSelected());
        assertTrue(Screens.shownFragment(activity) instanceof MainFragment);
        Screens.settle();
        // settle runs the looper a second so that a late reply would still show; without a token
        // no check-in prompt appears.
        assertTrue(checkInDialogs().isEmpty());
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() {
        TestServer.change(() -> server.store().object("app_version").addProperty("version", "1.0.2"));
        BaseSharedPreference.init().setPrivacy(true);
        start();
        // The version check replies asynchronously, so the alert is awaited; no check-in prompt
        // may follow it.
        assertTrue(TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("发现新版本 1.0.2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        Screens.settle();
        assertTrue(checkInDialogs().isEmpty());
    }

    @Test
    public void checkInPromptOpensSignInWhenNotCheckedIn() {
        BaseSharedPreference.init().setPrivacy(true);
        start();
        assertTrue(TestServer.await(() -> !checkInDialogs().isEmpty()));
        Dialog prompt = checkInDialogs().get(0);
        // No check-ins are stored, so the streak reads 0 days.
        assertEquals("已连续签到0天，今天还没有签到哦", text(prompt));
        prompt.findViewById(R.id.tv_confirm).performClick();
        assertEquals(SignInActivity.class.getName(), Screens.nextStartedClass());
        // Confirming opens SignInActivity; with the version at 1.0.1 no update alert has been
        // shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loginSuccessRunsTheCheckInOnceAndNotWhenCheckedIn() {
        checkIn(1);
        checkIn(2);
        start();
        // Privacy consent is not set in this test, and the settle shows that starting alone brings
        // no prompt.
        Screens.settle();
        assertTrue(checkInDialogs().isEmpty());
        broadcast("loginSuccess");
        assertTrue(TestServer.await(() -> !checkInDialogs().isEmpty()));
        // Check-ins yesterday and the day before give a streak of 2, with today still open.
        assertEquals("已连续签到2天，今天还没有签到哦", text(checkInDialogs().get(0)));
        checkIn(0);
        broadcast("loginSuccess");
        Screens.settle();
        // After checkIn(0) today is done, so the second loginSuccess adds no prompt and the count
        // stays 1.
        assertEquals(1, checkInDialogs().size());
    }

    @Test
    public void locationFixSetsTheCityAndReachesTheServer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2400);
        fix.setLongitude(121.4900);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        start();
        // city is a private field of App.model, read by reflection; it must become 上海市 for the fix
        // at 31.24 N, 121.49 E.
        assertTrue(TestServer.await(() -> "上海市".equals(ReflectionHelpers.getField(App.model, "city"))));
        assertTrue(TestServer.await(() -> row("locations") != null));
        // The server records the district of the reported location in its locations table.
        assertEquals("黄浦区", row("locations").get("district").getAsString());
    }

    @Test
    public void tokenSignsInToImWithTheServerKey() {
        // Logs IM out first, so the login user checked below can only come from this start.
        V2TIMManager.getInstance().logout(null);
        start();
        // Advances the clock 200 ms for delayed posts before waiting for the IM login.
        Screens.idleFor(200);
        assertTrue(TestServer.await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser())));
        assertTrue(TestServer.await(() -> "测试用户一".equals(ReflectionHelpers.getField(V2TIMManager.getInstance(), "nickName"))));
        // Ties the app's signing constant to the key the server holds.
        assertEquals(TestServer.read(() -> server.store().object("im").get("secret_key").getAsString()), GenerateTestUserSig.SECRETKEY);
    }

    @Test
    public void broadcastsSelectThePinDanTabAndFollowTheScreen() {
        JPTabMainActivity activity = start();
        broadcast("myBroadCastAction");
        assertTrue(tab(activity, 2).isSelected());
        assertTrue(Screens.shownFragment(activity) instanceof PinDanFragment);
        broadcast(Intent.ACTION_SCREEN_OFF);
        // ScreenStatusReceiver keeps the screen state in a static flag that follows the off and on
        // broadcasts.
        assertFalse(ScreenStatusReceiver.isScreenOn);
        broadcast(Intent.ACTION_SCREEN_ON);
        assertTrue(ScreenStatusReceiver.isScreenOn);
    }

    @Test
    public void backOnceToastsTwiceEndsTheApp() {
        for (Class<? extends BaseMvcAcitivity> screen : List.of(JPTabMainActivity.class, MainActivity.class)) {
            BaseMvcAcitivity activity = Robolectric.buildActivity(screen).setup().get();
            // For both screens, the first back only toasts and keeps the activity; the second
            // finishes it.
            activity.onBackPressed();
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void olderMainScreenOpensItsFourPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationBar bar = activity.findViewById(R.id.bottom_navigation_bar);
        // The older screen has four pages, with ThinkTankFragment where the newer one has
        // PinDanFragment and VideoAllFragment.
        Class<?>[] pages = {MainFragment.class, InformationFragment.class, ThinkTankFragment.class, MineFragment.class};
        for (int i = pages.length - 1; i >= 0; i--) {
            bar.selectTab(i);
            assertSame(pages[i], Screens.shownFragment(activity).getClass());
        }
        Fragment main = Screens.shownFragment(activity);
        bar.selectTab(3);
        bar.selectTab(0);
        // Selecting another tab and coming back returns the same MainFragment instance.
        assertSame(main, Screens.shownFragment(activity));
    }
}
