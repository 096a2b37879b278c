/*
 * Tests the video tab of JPTabMainActivity: its three feeds, playback as main tabs and call state
 * change, and each button on a page. It also supplies the static helpers that VideoListTest
 * imports. start() and stop() bracket each test with a fresh server and a signed-in viewer. The
 * finders reach fragments by class, pagers by view id and pages by their position id, while row()
 * reads the server's tables to confirm that a tap was saved. Waits poll through TestServer.await,
 * and idle() runs whatever is queued on the main looper.
 */
package com.lm.lanyi.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jpeng.jptabbar.JPTabBar;
import com.like.LikeButton;
import com.lm.lanyi.JPTabMainActivity;
import com.lm.lanyi.R;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.base.App;
import com.lm.lanyi.entrance.activity.LoginActivity;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.mall.frament.VideoAllFragment;
import com.lm.lanyi.mall.frament.play.*;
import com.lm.lanyi.video.zhibo.LivePlayActivity;
import com.tencent.qcloud.ugckit.utils.TelephonyUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import apiserver.ApiServer;
import apiserver.Store;
import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/** The video tab: its feeds, playback as the main screen switches tabs, a page's actions. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
    static ApiServer server; // one per test: the screens change likes, follows, comments

    static void start() throws Exception {
        server = new ApiServer(0, Store.load()).start();
        TestServer.use(server);
        login("10001");
    }

    static void login(String uid) {
        // null signs out by storing empty strings; otherwise the token follows the token-<uid>
        // pattern of the seeded users.
        App.model.setAccess_token(uid == null ? "" : "token-" + uid);
        App.model.setUid(uid == null ? "" : uid);
    }

    static void stop() {
        server.stop();
        TestServer.start();
        ARouter.getInstance().destroy();
        TelephonyUtil.getInstance().uninitPhoneListener(); // a JVM-wide singleton too
    }

    static void await(BooleanSupplier done) {
        // Fails the test if the condition does not become true within TestServer.await's wait.
        assertTrue(TestServer.await(done));
    }

    /** The main screen on its video tab, the 推荐 feed loaded. */
    static VideoAllFragment videoTab() {
        // Tab index 3 is the video tab, and idle() runs the switch before the fragment is looked
        // up.
        JPTabMainActivity main = Robolectric.buildActivity(JPTabMainActivity.class).setup().get();
        ((JPTabBar) main.findViewById(R.id.tabbar)).setSelectTab(3);
        idle();
        VideoAllFragment all = fragment(main.getSupportFragmentManager(), VideoAllFragment.class);
        // The 推荐 pager gets its adapter only once its first page of data has arrived.
        await(() -> pager(fragment(all.getChildFragmentManager(), VideoTJFragment.class)).getAdapter() != null);
        return all;
    }

    static <T> T fragment(FragmentManager fm, Class<T> cls) {
        // Returns the first fragment of that class in the manager's list, or null when none is
        // attached.
        return fm.getFragments().stream().filter(cls::isInstance).map(cls::cast).findFirst().orElse(null);
    }

    static VerticalViewPager pager(Object screen) {
        // A fragment is searched from its own view, and an activity from its window's decor view.
        View root = screen instanceof Fragment ? ((Fragment) screen).getView() : ((Activity) screen).getWindow().getDecorView();
        return root.findViewById(R.id.vertical_view_pager);
    }

    /** The built page of position pos (a page's id is its position). */
    static View page(Object screen, int pos) {
        return pager(screen).findViewById(pos);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void click(View view, int id) {
        view.findViewById(id).performClick();
    }

    static TXVodPlayer player(Object screen) throws Exception {
        // Read by reflection from the screen's private field mTXVodPlayer.
        return (TXVodPlayer) field(screen, "mTXVodPlayer");
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** A copy of the server row with these values ("key", "value", …), or null. */
    static JsonObject row(String table, String... pairs) {
        // Runs inside TestServer.read and returns a deep copy. A caller may therefore edit the
        // row, as the paging tests do before adding it back as a new one.
        return TestServer.read(() -> {
            for (JsonElement e : server.store().table(table)) {
                JsonObject r = e.getAsJsonObject();
                // Values are compared as strings, so a numeric star of 1 matches "1", and a
                // missing key never matches. row("videos", "id", "3", "star", "1") is non-null
                // only while video 3 has one star. With an odd count, the last key is ignored.
                if (IntStream.range(0, pairs.length / 2).allMatch(i -> pairs[2 * i + 1].equals(r.has(pairs[2 * i]) ? r.get(pairs[2 * i]).getAsString() : null))) {
                    return r.deepCopy();
                }
            }
            return null;
        });
    }

    static int shown(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The screen started last is cls, with these string extras ("key", "value", …). */
    static Intent opened(Class<?> cls, String... extras) {
        // Taken from the application's shadow, so launches from any activity or fragment are seen;
        // each call consumes one.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), last.getComponent().getClassName());
        for (int k = 0; k < extras.length; k += 2) {
            assertEquals(extras[k + 1], last.getStringExtra(extras[k]));
        }
        return last;
    }

    static View item(RecyclerView list, int pos) {
        // Measuring at 480 by 4000 and laying out makes the RecyclerView bind holders for the rows
        // that fit. Without the layout no holder is found, so the position must fit within that
        // height.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        stop();
    }

    private static PopupWindow popup() {
        // The popup the application has shown most recently.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The feed of that class, once its first page of data has arrived. */
    static <T> T feed(VideoAllFragment all, Class<T> cls) {
        T feed = fragment(all.getChildFragmentManager(), cls);
        // The adapter is set once the first page of data arrives.
        await(() -> pager(feed).getAdapter() != null);
        return feed;
    }

    @Test
    public void opensOnTuiJianPlayingAndReMenTakesOverOnItsFirstTapAlsoForCalls() throws Exception {
        VideoAllFragment all = videoTab();
        TabLayout tabs = all.getView().findViewById(R.id.tabLayout);
        // Position 2 of the feed tabs is 推荐, which is selected when the video tab opens.
        assertEquals(2, tabs.getSelectedTabPosition());
        VideoTJFragment tj = feed(all, VideoTJFragment.class);
        assertEquals("竹编手艺", text(page(tj, 0), R.id.tv_content));
        // the first frame hid the cover; the end of the video plays it again
        assertEquals(View.GONE, shown(page(tj, 0), R.id.player_iv_cover));
        // Paused first, so isPlaying after the end event shows the player was started again by the
        // pager adapter acting as play listener.
        player(tj).pause();
        ((ITXVodPlayListener) pager(tj).getAdapter()).onPlayEvent(player(tj), TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
        assertTrue(player(tj).isPlaying());
        // With the phone-state permission granted, a ringing call mutes the playing player, as
        // read from its mute field.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf(all.getContext().getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertEquals(true, field(player(tj), "mute"));

        // Selecting tab 0 brings up 热门: its player plays and 推荐's stops, and a call in progress
        // now mutes 热门's player.
        tabs.getTabAt(0).select();
        idle();
        VideoRMFragment rm = feed(all, VideoRMFragment.class);
        assertEquals("山间采茶的一天", text(page(rm, 0), R.id.tv_content));
        assertTrue(player(rm).isPlaying());
        assertFalse(player(tj).isPlaying());
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        idle();
        assertEquals(true, field(player(rm), "mute"));
    }

    @Test
    public void otherMainTabsStopThePlayerAndItsButtonsOpenLiveAndSearch() throws Exception {
        VideoAllFragment all = videoTab();
        JPTabBar bar = all.getActivity().findViewById(R.id.tabbar);
        // Tab 0 of the bar leaves the video tab and pauses the 推荐 player; tab 3 returns to it and
        // resumes playback.
        bar.setSelectTab(0);
        idle();
        assertFalse(player(feed(all, VideoTJFragment.class)).isPlaying());
        bar.setSelectTab(3);
        idle();
        assertTrue(player(feed(all, VideoTJFragment.class)).isPlaying());
        // The two header buttons open the live player and the search screen.
        click(all.getView(), R.id.iv_zhibo);
        opened(LivePlayActivity.class);
        idle();
        click(all.getView(), R.id.iv_sousuo);
        opened(VideoSearchActivity.class);
    }

    @Test
    public void theTenthItemLoadsTheNextPageUntilAShortOne() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Copies of video 2 with ids "100" to "1011"; the store's own row is untouched until a
            // copy is added.
            JsonObject v = row("videos", "id", "2");
            v.addProperty("id", "10" + i);
            TestServer.change(() -> server.store().table("videos").add(v));
        }
        VideoTJFragment tj = feed(videoTab(), VideoTJFragment.class);
        // Pages hold ten, so 15 rows in all means the feed held three videos before the copies.
        // The second page brings five, fewer than ten, and isOver turns true.
        assertEquals(10, pager(tj).getAdapter().getCount());
        assertFalse(tj.isOver);
        // Reaching item 9, the tenth, asks for the next page.
        pager(tj).setCurrentItem(9);
        await(() -> pager(tj).getAdapter().getCount() == 15);
        assertTrue(tj.isOver);
    }

    @Test
    public void feedsWithoutDataCloseCleanly() throws Exception {
        // Nothing should answer here, so no feed gets data, and the activity must still pause,
        // stop and be destroyed without throwing.
        TestServer.use("http://127.0.0.1:9");
        ActivityController<JPTabMainActivity> main = Robolectric.buildActivity(JPTabMainActivity.class).setup();
        ((JPTabBar) main.get().findViewById(R.id.tabbar)).setSelectTab(3);
        idle();
        main.pause().stop().destroy();
    }

    @Test
    public void aTapPausesADoubleTapLikesWithTheHeartOnThatPageAndTheHeartButtonToggles() throws Exception {
        VideoAllFragment all = videoTab();
        VideoTJFragment tj = feed(all, VideoTJFragment.class);
        // A single tap pauses after a short delay, as the pause icon shows.
        click(page(tj, 0), R.id.view_love);
        await(() -> shown(page(tj, 0), R.id.image_pause_play) == View.VISIBLE);
        assertFalse(player(tj).isPlaying());
        // In each feed, a double tap adds one heart view to that page's view_love only, none on
        // the feed's last built page, and likes the video. A second double tap leaves the star
        // count as it was.
        for (Object f : new Object[]{tj, feed(all, VideoGZFragment.class), feed(all, VideoRMFragment.class)}) {
            ViewGroup love = page(f, 0).findViewById(R.id.view_love);
            love.performClick();
            love.performClick();
            assertEquals(1, love.getChildCount());
            // The pager's child count minus one is used as the position of the last built page,
            // since page ids are positions.
            assertEquals(0, ((ViewGroup) page(f, pager(f).getChildCount() - 1).findViewById(R.id.view_love)).getChildCount());
            assertTrue(((LikeButton) page(f, 0).findViewById(R.id.iv_like)).isLiked());
            String stars = text(page(f, 0), R.id.tv_live_num); // a liked video is not liked again
            love.performClick();
            love.performClick();
            assertEquals(stars, text(page(f, 0), R.id.tv_live_num));
        }
        // Video 3 is 推荐's page 0. Its star count reaches 1, and the heart button then toggles it
        // to 0 and back.
        await(() -> row("videos", "id", "3", "star", "1") != null);
        LikeButton like = page(tj, 0).findViewById(R.id.iv_like);
        like.performClick();
        assertFalse(like.isLiked());
        await(() -> row("videos", "id", "3", "star", "0") != null);
        like.performClick();
        await(() -> row("videos", "id", "3", "star", "1") != null);
    }

    @Test
    public void aTapAsTheScreenClosesCrashesNothing() throws Exception {
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes from delayed work land here instead of ending the run; the old handler is
        // restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            VideoAllFragment all = videoTab();
            View[] pages = {page(feed(all, VideoTJFragment.class), 0), page(feed(all, VideoGZFragment.class), 0), page(feed(all, VideoRMFragment.class), 0)};
            // commitNow removes the video tab at once, before the taps.
            all.getParentFragmentManager().beginTransaction().remove(all).commitNow();
            for (View page : pages) { // taps whose 200 ms wait ends after the screen has closed
                click(page, R.id.view_love);
            }
            // Sleeps longer than the 200 ms wait, then idle() runs whatever was posted to the main
            // looper.
            Thread.sleep(600);
            idle();
            assertNull(crash[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void signedOutFollowAndCommentAskForALoginGuanZhuIsEmptyThenAFollowFillsIt() throws Exception {
        // Signed out, the 关注 feed shows its ll_zhe_main cover, and follow and comment on a 推荐 page
        // each open the login screen.
        login(null);
        VideoAllFragment all = videoTab();
        VideoGZFragment gz = feed(all, VideoGZFragment.class);
        await(() -> pager(gz).getAdapter() != null);
        assertEquals(View.VISIBLE, shown(gz.getView(), R.id.ll_zhe_main));
        View page = page(feed(all, VideoTJFragment.class), 0);
        click(page, R.id.tv_guanzhu);
        opened(LoginActivity.class);
        click(page, R.id.ll_comment);
        opened(LoginActivity.class);
        assertEquals(View.VISIBLE, shown(page, R.id.tv_guanzhu));
        // Signed in as 10002, the follow goes to 10001, the author of 推荐's page 0, and the button
        // hides at once.
        login("10002");
        click(page, R.id.tv_guanzhu);
        assertEquals(View.GONE, shown(page, R.id.tv_guanzhu));
        await(() -> row("follows", "uid", "10002", "follow_uid", "10001") != null && ShadowToast.showedToast("关注成功"));
        ((TabLayout) all.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // After 关注 is selected, the feed reloads to that author's single video and the cover goes
        // away.
        await(() -> pager(gz).getAdapter().getCount() == 1);
        assertEquals(View.GONE, shown(gz.getView(), R.id.ll_zhe_main));
        assertEquals("竹编手艺", text(page(gz, 0), R.id.tv_content));
    }

    @Test
    public void shareMenuSharesPromotesAndReports() throws Exception {
        View page = page(feed(videoTab(), VideoTJFragment.class), 0);
        // tv_wx in the share popup bumps relay on video 3 and logs a ShareAction entry carrying
        // the title.
        click(page, R.id.ll_share);
        click(popup().getContentView(), R.id.tv_wx);
        await(() -> row("videos", "id", "3", "relay", "1") != null && !ShadowLog.getLogsForTag("ShareAction").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.matches("share to WEIXIN.*竹编手艺.*"));
        // The same popup still answers, and tv_remen opens ShangReMenActivity for video 3; the
        // report entry needs the popup opened again.
        click(popup().getContentView(), R.id.tv_remen);
        opened(ShangReMenActivity.class, "video_id", "3");
        click(page, R.id.ll_share);
        click(popup().getContentView(), R.id.tv_jubao);
        opened(VideoJuBaoActivity.class, "video_id", "3");
    }

    @Test
    public void avatarGoodsAndAddressOpenTheirScreens() throws Exception {
        VideoRMFragment rm = feed(videoTab(), VideoRMFragment.class);
        View page = page(rm, 0);
        // 热门's page 0 carries goods id 1 and an address with coordinates, and each opens its
        // screen with them as extras.
        assertEquals("商品 | 有机绿茶礼盒", text(page, R.id.tv_good_name));
        click(page, R.id.ll_good);
        opened(ProductDetailActivity.class, "product_id", "1");
        click(page, R.id.ll_address);
        opened(VideoMapActivity.class, "latitude", "30.2431", "longitude", "120.1486", "address", "杭州西湖");
        // the follow state comes back from the profile
        assertEquals(View.INVISIBLE, shown(page, R.id.tv_guanzhu));
        click(page, R.id.player_civ_avatar);
        ShadowActivity host = shadowOf(rm.getActivity());
        Intent person = host.getNextStartedActivityForResult().intent;
        assertEquals("10002", person.getStringExtra("see_uid"));
        // 99 is passed as the result code, and is_follow "0" for 10002 makes the follow button
        // visible again.
        host.receiveResult(person, 99, new Intent().putExtra("uid", "10002").putExtra("is_follow", "0"));
        assertEquals(View.VISIBLE, shown(page, R.id.tv_guanzhu));
    }
}
