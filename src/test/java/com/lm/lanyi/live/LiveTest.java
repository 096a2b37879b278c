/*
 * Drives the live-room screens under Robolectric against the shared test server, whose store also
 * runs the IM groups the rooms use. openRooms and openOne open the rooms pager and the single-room
 * screen and wait until the first room is bound and joined. Tests then click views, post notices
 * and messages into a group through the store's im, and poll with until, which moves the main
 * looper's clock between checks. Effects are seen through a counting Lottie listener, shares
 * through the ShareAction log and joins through the LivePlayActivity log. Starting a room runs as
 * 10002 through openKaiBo, and login switches the app's user, IM session and granted permissions.
 */
package com.lm.lanyi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lm.lanyi.R;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.base.App;
import com.lm.lanyi.video.ZhuBoStateActivity;
import com.lm.lanyi.video.zhibo.KaiBoActivity;
import com.lm.lanyi.video.zhibo.LivePlayActivity;
import com.lm.lanyi.video.zhibo.LivePlayOneActivity;
import com.lm.lanyi.video.zhibo.LivePushCameraActivity;
import com.lmx.library.media.VideoPlayRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.Store;
import sj.keyboard.widget.EmoticonPageView;

/** Live rooms as user 10001 in room 1 (anchor 10002), starting it as 10002, the status screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    private static final String TITLE = "山间茶铺直播";

    /**
     * Set by openRooms; tests read its public lists and page counter directly.
     */
    private LivePlayActivity activity;
    private RecyclerView pager;
    private LivePlayOneActivity one;
    private KaiBoActivity kaiBo;
    /**
     * The decor view of the single-room or start screen opened last, so view lookups cover its
     * whole window.
     */
    private View screen;
    /** The screen opened last. */
    private ActivityController<? extends Activity> opened;

    @Before
    public void setUp() {
        // Every test starts as 10001; tests that act as the anchor log in again as 10002.
        login("token-10001");
    }

    @After
    public void tearDown() {
        // Ends the IM session that login opened.
        V2TIMManager.getInstance().logout(null);
        ARouter.getInstance().destroy();
    }

    /** The pager as the video tab opens it. */
    private void openRooms() {
        opened = Robolectric.buildActivity(LivePlayActivity.class).setup();
        activity = (LivePlayActivity) opened.get();
        // The pager is a RecyclerView wrapped inside VideoPlayRecyclerView; its pages are found by
        // adapter position.
        pager = ((VideoPlayRecyclerView) activity.findViewById(R.id.recycle_view)).getRecyclerView();
        // Waits for the first room's title, exactly one group join, and the gift and recharge
        // lists, so tests can use any of these without a wait of their own.
        assertTrue(until(() -> page(0) != null && TITLE.equals(text(page(0), R.id.tv_name))
                && joins(1) && !activity.listLiWu.isEmpty() && !activity.listChongZhi.isEmpty()));
    }

    /** Room 1 by its path's extras; the server puts the viewer in its group. */
    private void openOne() {
        Intent intent = new Intent().putExtra("pushUrl", "rtmp://127.0.0.1/live/room1").putExtra("group_id", "room-1").putExtra("room_id", "1");
        opened = Robolectric.buildActivity(LivePlayOneActivity.class, intent).setup();
        one = (LivePlayOneActivity) opened.get();
        screen = one.getWindow().getDecorView();
        // Ready only once the title shows and the server lists 10001 as a member of room-1.
        assertTrue(until(() -> TITLE.equals(text(screen, R.id.tv_name)) && member("room-1", "10001")));
    }

    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /** The pager logs each answered join. */
    private static boolean joins(int count) {
        // The count must match exactly, so joins(2) after a swipe means one further join, not
        // merely at least one.
        return ShadowLog.getLogsForTag("LivePlayActivity").stream().filter(log -> log.msg.equals("addGroup success")).count() == count;
    }

    private static boolean following() {
        // Matches any follows row whose follow_uid is 10002, whoever the follower is.
        return row("follows", "follow_uid", "10002") != null;
    }

    /** A notice to room 1, and what it must change. */
    private static void expect(int type, String data, BooleanSupplier shows) {
        // Single quotes let the JSON be written inline; for example, type 7 with
        // {'goods_id':'2','price':'58.00'} becomes
        // {"type":7,"data":{"goods_id":"2","price":"58.00"}}.
        store().im.postToGroup("room-1", "custom", "", ("{'type':" + type + ",'data':" + data + "}").replace('\'', '"'));
        assertTrue(until(shows));
    }

    private View page(int position) {
        // Null while the page is not laid out, which the waits check before reading it.
        return pager.getLayoutManager().findViewByPosition(position);
    }

    private static BigDecimal balance(String uid) {
        // BigDecimal equality also compares scale, so assertEquals on these values needs sums with
        // the same number of decimals as the stored strings.
        return new BigDecimal(row("live_balances", "uid", uid).get("balance").getAsString());
    }

    private static void tap(int position) {
        // Taps a row in the latest dialog's list once its holder is bound.
        RecyclerView list = dialog().findViewById(R.id.recyclerView);
        assertTrue(until(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** As 10002, with a location fix. */
    private void openKaiBo() {
        login("token-10002");
        // The simulated fix gives the start screen a location to show and share.
        Location fix = new Location("gps");
        fix.setLatitude(39.9163);
        fix.setLongitude(116.3972);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        kaiBo = Robolectric.buildActivity(KaiBoActivity.class).setup().get();
        screen = kaiBo.getWindow().getDecorView();
    }

    @Test
    public void roomsPageAndTheGroupFollowsThePager() {
        openRooms();
        // Room 1 opens with no cover overlay and with its goods bar shown.
        assertEquals(View.GONE, shown(page(0), R.id.ll_zhe));
        assertEquals(View.VISIBLE, shown(page(0), R.id.ll_good));
        assertTrue(until(() -> !activity.listGuanZhong.isEmpty()));
        // Scrolling to the second page makes the pager leave room-1's group and join room-2's.
        pager.smoothScrollToPosition(1);
        assertTrue(until(() -> joins(2) && member("room-2", "10001") && !member("room-1", "10001") && page(1) != null
                && "暂停直播".equals(text(page(1), R.id.tv_center))));
        // a notice reaches the page on screen
        store().im.postToGroup("room-2", "custom", "", "{\"type\":1,\"data\":{}}");
        assertTrue(until(() -> shown(page(1), R.id.ll_zhe) == View.GONE));
        // the last room asked for the next, empty page
        assertEquals(2, activity.page);
        assertEquals(2, pager.getAdapter().getItemCount());
        click(page(1), R.id.iv_back);
        assertTrue(activity.isFinishing());
        // Back finishes the screen, and the server then drops 10001 from room-2.
        assertTrue(until(() -> !member("room-2", "10001")));
    }

    @Test
    public void aSwipedToRoomShowsItsFollowAndBackAgainItsChat() {
        login("token-10002");
        // 10002 follows 10001, whose room 2 is not the last one
        JsonElement follow = JsonParser.parseString("{uid:'10002',follow_uid:'10001'}");
        JsonElement third = JsonParser.parseString("{id:'3',uid:'10001',room_title:'三',cover_url:'',group_id:'room-3',pull_url:'rtmp://127.0.0.1/live/room3',room_status:1}");
        // Added before the pager opens, so its first room list already includes room 3 and the
        // follow.
        TestServer.change(() -> {
            store().table("follows").add(follow);
            store().table("rooms").add(third);
        });
        openRooms();
        pager.smoothScrollToPosition(1);
        // For a followed anchor the follow icon shows and the follow button hides.
        assertTrue(until(() -> page(1) != null && shown(page(1), R.id.iv_guanzhu) == View.VISIBLE && shown(page(1), R.id.tv_no_guanzhu) == View.GONE));
        TestServer.change(() -> {
            store().table("follows").remove(follow);
            store().table("rooms").remove(third);
        });
        // the first room again, from the pager's cache
        pager.smoothScrollToPosition(0);
        // Going back rejoins room-1, the third join in all.
        assertTrue(until(() -> joins(3) && page(0) != null));
        store().im.postToGroup("room-1", "custom", "", "欢迎来到直播间");
        RecyclerView chat = page(0).findViewById(R.id.recyclerView);
        // The group's text message ends up as the last row of the page's chat list.
        assertTrue(until(() -> chat.getChildCount() > 0 && "欢迎来到直播间".equals(text(chat.getChildAt(chat.getChildCount() - 1), R.id.tv_title))));
    }

    @Test
    public void closedRoomScreensHearTheGroupNoMore() {
        openRooms();
        LivePlayActivity rooms = activity;
        // The pager is destroyed before the single room opens, and that first single room is
        // destroyed too, so only the last screen is still live.
        opened.destroy();
        openOne();
        LivePlayOneActivity first = one;
        opened.destroy();
        openOne();
        say("欢迎");
        String line = "<font color='#90EAFB'>测试用户二:</font>欢迎";
        // Only the newest screen's list gets the line; waiting for it first means the check on the
        // destroyed screens runs after delivery.
        assertTrue(until(() -> one.listComment.contains(line)));
        assertFalse(rooms.listComment.contains(line) || first.listComment.contains(line));
    }

    @Test
    public void likeCountsAndTheStatsNoticeShowsIt() {
        openRooms();
        // Read before the click; for example, 8 seeded likes mean the label must read "9本场点赞".
        int likes = row("rooms", "id", "1").get("star_num").getAsInt();
        // The listener is attached before the click, so the start of the like effect is counted.
        int[] effects = effects(activity.findViewById(R.id.lottie_anim));
        click(page(0), R.id.iv_dianzan);
        assertTrue(until(() -> effects[0] == 1 && ((likes + 1) + "本场点赞").equals(text(page(0), R.id.tv_dianzan))));
    }

    @Test
    public void giftWithEnoughBalanceMovesItAndPlaysTheEffect() {
        openRooms();
        BigDecimal mine = balance("10001");
        BigDecimal anchor = balance("10002");
        // The first gift's price, which 10001's balance is expected to cover.
        BigDecimal price = new BigDecimal(activity.listLiWu.get(0).getPrice());
        int[] effects = effects(activity.findViewById(R.id.lottie_anim));
        click(page(0), R.id.iv_liwu);
        Dialog gifts = dialog();
        // With no row tapped, the first gift is the one given, as the balance checks below show.
        click(popup(), R.id.tv_zengsong);
        assertTrue(until(() -> !gifts.isShowing()));
        // Exactly the price moves from the viewer to the anchor.
        assertEquals(mine.subtract(price), balance("10001"));
        assertEquals(anchor.add(price), balance("10002"));
        // The gift line is the giver's nickname, 送出了 and the gift's title.
        String line = "测试用户一送出了" + activity.listLiWu.get(0).getTitle();
        assertTrue(until(() -> activity.listComment.contains(line) && effects[0] == 1));
    }

    @Test
    public void giftWithTooLittleBalanceOpensAnUnpaidRecharge() {
        openRooms();
        BigDecimal mine = balance("10001");
        // The order count before the attempt is the index the new order will take.
        int orders = TestServer.read(() -> store().table("live_orders").size());
        click(page(0), R.id.iv_liwu);
        // The last gift is expected to cost more than 10001's balance, which leads to the recharge
        // offer.
        tap(activity.listLiWu.size() - 1);
        click(popup(), R.id.tv_zengsong);
        // A recharge button appears in the popup when the balance is short.
        assertTrue(until(() -> popup().findViewById(R.id.tv_chongzhi) != null));
        click(popup(), R.id.tv_chongzhi);
        // the order's way to pay is Alipay, whose stand-in never pays
        assertTrue(until(() -> popup().findViewById(R.id.tv_confirm) != null));
        // Picks the first recharge amount.
        tap(0);
        click(popup(), R.id.tv_confirm);
        assertTrue(until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // Neither the balance nor the order's status changes: the order at index orders stays at
        // "0".
        assertEquals(mine, balance("10001"));
        assertEquals("0", TestServer.read(() -> store().table("live_orders").get(orders).getAsJsonObject().get("status").getAsString()));
    }

    @Test
    public void audienceGoodsShareAndReportOpenFromTheRoom() {
        openRooms();
        click(page(0), R.id.tv_size);
        // the biggest giver first
        assertTrue(until(() -> popup().findViewById(R.id.tv_name) != null && "测试用户一".equals(text(popup(), R.id.tv_name))));
        // Dismissed so the next click's dialog becomes the latest one.
        dialog().dismiss();
        click(page(0), R.id.iv_car);
        // The first goods row opens product detail for product 1.
        tap(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith(".ProductDetailActivity"));
        assertEquals("1", detail.getStringExtra("product_id"));
        dialog().dismiss();
        click(page(0), R.id.iv_fenxiang);
        // The share text is logged under ShareAction, which lastShare reads.
        assertTrue(until(() -> lastShare().contains("「" + TITLE + "」正在直播")));
        click(page(0), R.id.iv_jubao);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertTrue(report.getComponent().getClassName().endsWith(".VideoJuBaoActivity"));
        assertEquals("1", report.getStringExtra("room_id"));
    }

    @Test
    public void commentsGoThroughTheGroupAndOwnOnesAreEchoed() {
        openRooms();
        click(page(0), R.id.tv_send);
        Dialog input = dialog();
        // Opens the emoji panel before typing.
        click(popup(), R.id.iv_face);
        EditText box = input.findViewById(R.id.et_chat);
        box.setText("你好");
        // Puts the cursor after 你好, so the emoji is inserted at the end.
        box.setSelection(2);
        GridView emoji = ((EmoticonPageView) ((ViewGroup) input.findViewById(R.id.vp_emoji)).getChildAt(0)).getEmoticonsGridView();
        assertTrue(until(() -> emoji.getChildCount() > 0));
        // The first emoji adds its code [a_1] at the cursor.
        emoji.getChildAt(0).performClick();
        click(popup(), R.id.tv_send);
        // Own lines are echoed locally with 我 and a full-width colon, unlike others' lines, which
        // use the sender's nickname and an ASCII colon; sending also closes the input dialog.
        assertTrue(until(() -> activity.listComment.contains("<font color='#90EAFB'>我：</font>你好[a_1]") && !input.isShowing()));
        // The message also reached the group on the server.
        assertTrue(sent("你好[a_1]"));
        say("欢迎");
        assertTrue(until(() -> activity.listComment.contains("<font color='#90EAFB'>测试用户二:</font>欢迎")));
    }

    @Test
    public void eachNoticeChangesThePage() {
        openRooms();
        View room = page(0);
        // Type 2 pauses the room, setting the centre text and showing the overlay; type 3 ends the
        // live; type 1 hides the overlay again.
        expect(2, "{}", () -> "暂停直播".equals(text(room, R.id.tv_center)) && shown(room, R.id.ll_zhe) == View.VISIBLE);
        expect(3, "{}", () -> "直播已下播".equals(text(room, R.id.tv_center)));
        expect(1, "{}", () -> shown(room, R.id.ll_zhe) == View.GONE);
        // Type 7 swaps the goods, so the price and goodId follow the notice's data; type 8 hides
        // the goods bar.
        expect(7, "{'goods_id':'2','price':'58.00'}", () -> "58.00".equals(text(room, R.id.tv_good_price)) && "2".equals(activity.goodId));
        expect(8, "{}", () -> shown(room, R.id.ll_good) == View.GONE);
        // A plain text message, not a notice, joins the comments as it is.
        store().im.postToGroup("room-1", "custom", "", "欢迎来到直播间");
        assertTrue(until(() -> activity.listComment.contains("欢迎来到直播间")));
    }

    @Test
    public void oneRoomInfoFollowLikeShareAndBack() {
        openOne();
        assertEquals(View.VISIBLE, shown(screen, R.id.iv_car));
        assertEquals(View.GONE, shown(screen, R.id.ll_zhe));
        assertEquals(row("goods", "_id", "1").get("price").getAsString(), text(screen, R.id.tv_good_price));
        // Records the starting follow state; the two clicks below flip it and flip it back, so the
        // store ends as it began.
        boolean following = following();
        assertEquals(following ? View.VISIBLE : View.GONE, shown(screen, R.id.iv_guanzhu));
        // Whichever of the two buttons is showing is the one that toggles the follow.
        click(screen, following ? R.id.iv_guanzhu : R.id.tv_no_guanzhu);
        assertTrue(until(() -> following() != following));
        assertEquals(following ? View.VISIBLE : View.GONE, shown(screen, R.id.tv_no_guanzhu));
        click(screen, following ? R.id.tv_no_guanzhu : R.id.iv_guanzhu);
        assertTrue(until(() -> following() == following));
        int likes = row("rooms", "id", "1").get("star_num").getAsInt();
        click(screen, R.id.iv_dianzan);
        assertTrue(until(() -> ((likes + 1) + "本场点赞").equals(text(screen, R.id.tv_dianzan))));
        click(screen, R.id.iv_fenxiang);
        assertTrue(until(() -> lastShare().contains("「" + TITLE + "」正在直播")));
        click(screen, R.id.iv_back);
        assertTrue(one.isFinishing());
        assertTrue(until(() -> !member("room-1", "10001")));
    }

    @Test
    public void oneRoomCommentsAndNotices() {
        openOne();
        say("欢迎");
        RecyclerView chat = one.findViewById(R.id.recyclerView);
        // The chat adapter must show every line in listComment.
        assertTrue(until(() -> one.listComment.contains("<font color='#90EAFB'>测试用户二:</font>欢迎")
                && chat.getAdapter().getItemCount() == one.listComment.size()));
        click(screen, R.id.tv_send);
        ((EditText) dialog().findViewById(R.id.et_chat)).setText("主播好");
        click(popup(), R.id.tv_send);
        assertTrue(until(() -> sent("主播好")));
        RecyclerView heads = one.findViewById(R.id.recyclerView_head);
        // Type 5 carries the stats: likes, viewer count, and the audience list whose size sets the
        // row of heads.
        expect(5, "{'star_num':'9','see_num':'2','audience':[{'uid':'10002'},{'uid':'10001'}]}",
                () -> "9本场点赞".equals(text(screen, R.id.tv_dianzan)) && "2".equals(text(screen, R.id.tv_size)) && heads.getAdapter().getItemCount() == 2);
        int[] effects = effects(one.findViewById(R.id.lottie_anim));
        // Type 6 plays an effect, which the listener counts.
        expect(6, "{'special_effects_type':2,'title':'烟花'}", () -> effects[0] == 1);
        // Type -1 marks the stream as failed and shows the overlay.
        expect(-1, "{}", () -> "直播异常".equals(text(screen, R.id.tv_center)) && shown(screen, R.id.ll_zhe) == View.VISIBLE);
        // plain text that holds both words of a notice is a line too
        store().im.postToGroup("room-1", "custom", "", "type和data都在");
        assertTrue(until(() -> one.listComment.contains("type和data都在")));
    }

    @Test
    public void startPreviewShareAndOpenThePushScreen() {
        openKaiBo();
        click(screen, R.id.tv_share);
        // With a location, the share text names the place.
        assertTrue(until(() -> lastShare().contains("正在直播，地点：")));
        click(screen, R.id.tv_fanzhuan);
        click(screen, R.id.tv_address);
        // Hiding the location changes the address label and the ending of the share text.
        click(popup(), R.id.tv_yincang);
        assertEquals("隐藏位置", text(screen, R.id.tv_address));
        click(screen, R.id.tv_share);
        assertTrue(until(() -> lastShare().endsWith("」正在直播，快来围观！")));

        click(screen, R.id.tv_kaibo);
        // Starting finishes this screen and opens the push screen for room 1, the anchor's room.
        assertTrue(until(kaiBo::isFinishing));
        Intent push = shadowOf(kaiBo).getNextStartedActivity();
        assertEquals(LivePushCameraActivity.class.getName(), push.getComponent().getClassName());
        assertEquals(row("rooms", "id", "1").get("push_url").getAsString(), push.getStringExtra("pushUrl"));
        assertEquals("1", push.getStringExtra("room_id"));
        // The default is true, so the assertion fails if the extra is missing as well as if it is
        // true.
        assertFalse(push.getBooleanExtra("isQian", true));
        // the push screen joins the room's group as its anchor
        Robolectric.buildActivity(LivePushCameraActivity.class, push).setup();
        assertTrue(until(() -> member("room-1", "10002")));
    }

    @Test
    public void aDeniedCameraIsNotAskedForAgainAndFlipWaitsForIt() {
        login("token-10002");
        // Denied after login, which granted the camera, so this overrides that grant.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        kaiBo = Robolectric.buildActivity(KaiBoActivity.class).setup().get();
        // Flipping needs the camera, so the click leads to a permission request.
        click(kaiBo.getWindow().getDecorView(), R.id.tv_fanzhuan);
        ShadowActivity.PermissionsRequest asked = shadowOf(kaiBo).getLastRequestedPermission();
        // Robolectric records permission requests without answering them, so the denial is
        // delivered by hand.
        kaiBo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The same request object means no new request was made after the denial.
        assertSame(asked, shadowOf(kaiBo).getLastRequestedPermission());
    }

    @Test
    public void startWithAPickedCoverUploadsIt() throws Exception {
        openKaiBo();
        click(screen, R.id.iv_head);
        click(popup(), R.id.tv_album);
        // The album pick starts an activity for result, which is answered below with the picture.
        ShadowActivity.IntentForResult album = shadowOf(kaiBo).getNextStartedActivityForResult();
        File picture = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        // Both the path and the crop path point to the temporary PNG.
        media.setPath(picture.getPath());
        media.setCutPath(picture.getPath());
        shadowOf(kaiBo).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        assertTrue(until(() -> ((ImageView) kaiBo.findViewById(R.id.iv_head)).getDrawable() != null));
        click(screen, R.id.tv_kaibo);
        // Once the room starts, the server writes the cover url under its /files/ route.
        assertTrue(until(() -> row("rooms", "id", "1").get("cover_url").getAsString().startsWith(TestServer.start().url() + "/files/")));
    }

    @Test
    public void anchorStatusScreenShowsItsText() {
        Intent intent = new Intent().putExtra("content", "资料审核中");
        Activity state = Robolectric.buildActivity(ZhuBoStateActivity.class, intent).setup().get();
        assertEquals("资料审核中", text(state.getWindow().getDecorView(), R.id.tv_content));
    }

    private static void login(String token) {
        // Keeps the shared server up before the user is looked up by token.
        TestServer.start();
        JsonObject user = TestServer.read(() -> store().user(token));
        App.model.setAccess_token(token);
        App.model.setUid(user.get("_id").getAsString());
        App.model.setNick_name(user.get("nickname").getAsString());
        // The IM login uses the user's id, so the server's group membership checks see this uid.
        V2TIMManager.getInstance().login(user.get("_id").getAsString(), "", null);
        // Granted up front, so screens that need the camera, audio, storage or location do not
        // stop at a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static Store store() {
        // Every store access goes through TestServer.start().
        return TestServer.start().store();
    }

    private static JsonObject row(String table, String key, String value) {
        return TestServer.read(() -> {
            for (JsonElement e : store().table(table)) {
                // Compares as strings, so numeric values in the seed match their text.
                if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                    // Copied inside read, so callers get a snapshot rather than the live row.
                    return e.getAsJsonObject().deepCopy();
                }
            }
            // null when no row matches.
            return null;
        });
    }

    private static boolean member(String group, String uid) {
        return TestServer.read(() -> store().im.isMember(group, uid));
    }

    private static void say(String text) {
        JsonObject message = new JsonObject();
        // Sends as 10002 with the nickname 测试用户二, which is the sender prefix the comment checks
        // expect.
        message.addProperty("group", "room-1");
        message.addProperty("from", "10002");
        message.addProperty("nick", "测试用户二");
        message.addProperty("text", text);
        store().im.send(message);
    }

    private static boolean sent(String text) {
        // Looks through room-1's messages, as poll returns them, in their text form.
        return TestServer.read(() -> store().im.poll(List.of("room-1"), 0, "").toString().contains(text));
    }

    /** Counts the animations the view starts (they run to their end at once here). */
    private static int[] effects(LottieAnimationView view) {
        // A one-element array lets the listener count and the caller read the count.
        int[] started = {0};
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                started[0]++;
            }
        });
        return started;
    }

    private static String lastShare() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareAction");
        // Empty when nothing has been shared, so contains and endsWith checks simply fail.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View popup() {
        return dialog().getWindow().getDecorView();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idles the main looper so that work posted by the click runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** TestServer.await with the main looper's clock moving too. */
    private static boolean until(BooleanSupplier done) {
        return TestServer.await(() -> {
            // Each poll advances the main clock by 20 ms, so timers and delayed posts in the
            // screens keep moving while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }
}
