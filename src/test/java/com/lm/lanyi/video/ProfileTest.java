/*
 * Exercises the video profile screen and the screens it opens, each test on its own server from
 * Screens with user 10001 signed in. Tests open either the own profile (no see_uid) or user
 * 10002's. They drive follow, follows and fans lists, chat, shop window, the works grid with its
 * delete and reload on publish, and the pick-a-video path. Views are checked against the server's
 * follows and videos tables. Some tests reshape the data first with works() or stop the server to
 * see the screen before any load.
 */
package com.lm.lanyi.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lm.lanyi.R;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.video.bean.VideoListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends Screens {

    private boolean following() {
        // Serialises the whole follows table and looks for this exact row text, so it only matches
        // when the row has these two fields in this order.
        return TestServer.read(() -> server.store().table("follows").toString()).contains("{\"uid\":\"10001\",\"follow_uid\":\"10002\"}");
    }

    /** The profile of user 10002, loaded. */
    private static VideoPersonActivity other() {
        // see_uid makes it another user's profile; the wait on the title shows the load finished.
        VideoPersonActivity a = open(VideoPersonActivity.class, "see_uid", "10002");
        await(() -> "测试用户二".equals(text(a, R.id.tv_title)));
        return a;
    }

    @Test
    public void ownProfileEditsTheIntroAndReloadsItOnReturn() {
        // No extras, so the own profile; the controller is kept for the pause and resume that
        // reload it.
        ActivityController<VideoPersonActivity> c = Robolectric.buildActivity(VideoPersonActivity.class).setup();
        VideoPersonActivity a = c.get();
        await(() -> "测试用户一".equals(text(a, R.id.tv_title)));
        // ll1 is the own-profile bar; another user's profile shows ll2 instead.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll1).getVisibility());
        assertEquals("已售18件", text(a, R.id.tv_size));
        click(a, R.id.iv_edit);
        Activity edit = open(next(a));
        type(edit, R.id.et_content, "编竹子的");
        click(edit, R.id.tv_sure);
        await(edit::isFinishing);
        // The edit screen finishes after saving, and only the resume makes the profile fetch the
        // new intro.
        c.pause().resume();
        await(() -> "编竹子的".equals(text(a, R.id.tv_jianjie)));
    }

    @Test
    public void unfollowAndFollowAnotherUserAndBackReportsTheState() {
        VideoPersonActivity a = other();
        assertEquals("已关注", text(a, R.id.tv_guanzhu_state));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll2).getVisibility());
        assertEquals("已售266件", text(a, R.id.tv_size));
        click(a, R.id.tv_guanzhu_state);
        // The label flips at once, while the follows row changes later on the server, hence the
        // wait.
        assertEquals("关注", text(a, R.id.tv_guanzhu_state));
        await(() -> !following());
        click(a, R.id.tv_guanzhu_state);
        assertEquals("已关注", text(a, R.id.tv_guanzhu_state));
        await(this::following);
        a.onBackPressed();
        // Back returns result code 99 carrying the follow state and the uid, for the screen that
        // opened the profile.
        assertEquals(99, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("is_follow"));
        assertEquals("10002", shadowOf(a).getResultIntent().getStringExtra("uid"));
    }

    @Test
    public void backBeforeTheProfileLoadsLeavesWithoutAResult() {
        // With the server stopped the profile never loads, so the follows and fans taps start
        // nothing and back leaves with RESULT_CANCELED.
        server.stop();
        VideoPersonActivity a = open(VideoPersonActivity.class, "see_uid", "10002");
        click(a, R.id.ll_gaunzhu);
        click(a, R.id.ll_fensi);
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void followsListUnfollowsAndReloads() {
        VideoPersonActivity a = open(VideoPersonActivity.class);
        await(() -> "1".equals(text(a, R.id.tv_guanzhu)));
        click(a, R.id.ll_gaunzhu);
        // fragment1 of GzOrFsActivity is the follows list; tapping tv_state in its row unfollows
        // and the list reloads to empty.
        View follows = ((GzOrFsActivity) open(next(a))).fragment1.getView();
        await(() -> rows(follows, R.id.recyclerView) == 1);
        tapRow(follows, R.id.recyclerView, 0, R.id.tv_state);
        await(() -> rows(follows, R.id.recyclerView) == 0);
        assertTrue(!following());
    }

    @Test
    public void fansShopWindowAndChatOfAnotherUser() {
        VideoPersonActivity a = other();
        click(a, R.id.ll_sixin);
        // The chat tap goes through TUICore, whose first log entry names the C2C chat screen.
        assertTrue(ShadowLog.getLogsForTag("TUICore").get(0).msg.contains("TUIC2CChatActivity"));
        tap(open(MessageListActivity.class), "私信");
        assertEquals("1", text(a, R.id.tv_fensi));
        click(a, R.id.ll_fensi);
        GzOrFsActivity lists = open(next(a));
        // Opened from fans, the lists start on page 1, whose list is fragment2's.
        assertEquals(1, lists.viewpager.getCurrentItem());
        await(() -> rows(lists.fragment2.getView(), R.id.recyclerView) == 1);

        click(a, R.id.ll_shop_chuchuang);
        Activity window = open(next(a));
        await(() -> rows(window, R.id.recyclerView) == 2);
        // Id 0 taps the row itself; the second goods item opens its detail with product_id "2".
        tapRow(window, R.id.recyclerView, 1, 0);
        Intent detail = next(window);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("product_id"));
    }

    @Test
    public void worksTabDeletesOwnVideoAfterConfirmationAndReloadsOnPublishing() {
        VideoPersonActivity a = open(VideoPersonActivity.class);
        // fragment1 exists only after the load, so it is checked before its rows.
        await(() -> a.fragment1 != null && rows(a.fragment1.getView(), R.id.rv_news) == 1);
        tapRow(a.fragment1.getView(), R.id.rv_news, 0, R.id.iv_delete);
        tap(null, "确定");
        await(() -> rows(a.fragment1.getView(), R.id.rv_news) == 0);
        // The seed's three videos less the deleted one.
        assertEquals(2, count("videos"));
        SendVideoActivity send = open(SendVideoActivity.class, "videoURL", "content://v/1", "coverURL", "content://v/1", "videoId", "1");
        type(send, R.id.et_title, "新作品");
        click(send, R.id.tv_fabu);
        await(() -> rows(a.fragment1.getView(), R.id.rv_news) == 1);
    }

    /** Adds works of user 10001, newer than its seed video 3, with this review label (null: none). */
    private void works(int from, int to, String review) {
        // The last videos row is user 10001's video 3; each copy gets id i and create_time
        // 1766073600 + i, so works(4, 5, "0") adds ids 4 and 5, newer than 3; a null review is
        // stored as a JSON null.
        JsonObject three = last("videos");
        TestServer.change(() -> {
            for (int i = from; i <= to; i++) {
                JsonObject v = three.deepCopy();
                v.addProperty("id", "" + i);
                v.addProperty("create_time", "" + (1766073600 + i));
                v.addProperty("is_review", review);
                server.store().table("videos").add(v);
            }
        });
    }

    /** The works grid of the own profile, once it shows n rows. */
    private static View ownGrid(int n) {
        VideoPersonActivity a = open(VideoPersonActivity.class);
        await(() -> a.fragment1 != null && rows(a.fragment1.getView(), R.id.rv_news) == n);
        return a.fragment1.getView();
    }

    @Test
    public void twoDeletesInARowRemoveTheirOwnWorksAndLeaveNoReviewLabel() {
        works(4, 5, "0");
        View grid = ownGrid(3);
        // the first delete is answered only once the second has been tapped
        synchronized (server.store()) {
            tapRow(grid, R.id.rv_news, 0, R.id.iv_delete);
            tap(null, "确定");
            tapRow(grid, R.id.rv_news, 1, R.id.iv_delete);
        }
        // Two rows left shows the first delete was answered after the block released the store;
        // only then is the second dialog confirmed.
        await(() -> rows(grid, R.id.rv_news) == 2);
        tap(null, "确定");
        // 3 seed videos plus 2 added less 2 deleted leaves 3, and the single remaining row must be
        // video 3 with an empty state label.
        await(() -> count("videos") == 3 && rows(grid, R.id.rv_news) == 1);
        View row = list(grid, R.id.rv_news).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3", ((VideoListBean.DataDTO) ((BaseQuickAdapter<?, ?>) list(grid, R.id.rv_news).getAdapter()).getData().get(0)).getId());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void publishingReloadsTheFirstPageOfWorksAfterASecondWasShown() {
        // Ten added works plus video 3 make 11, one more than the first page of 10.
        works(4, 13, null);
        View grid = ownGrid(10);
        // Laying out the grid is what brings in the second page, seen as 11 rows.
        list(grid, R.id.rv_news);
        await(() -> rows(grid, R.id.rv_news) == 11);
        // what SendVideoActivity sends once a video is published
        grid.getContext().sendBroadcast(new Intent("sendSuccess"));
        // After the broadcast the grid holds only the first page again.
        await(() -> rows(grid, R.id.rv_news) == 10);
    }

    @Test
    public void publishingOpensSendVideoWithThePickedVideo() {
        VideoPersonActivity a = open(VideoPersonActivity.class);
        click(a, R.id.ll_fashipin);
        tap(null, "从相册选择");
        Intent pick = next(a);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri video = Uri.parse("content://v/42");
        // The picked content URI comes back as the result; the profile passes it on as videoURL,
        // with its last path segment "42" as videoId.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        Intent send = next(a);
        assertEquals(SendVideoActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(video.toString(), send.getStringExtra("videoURL"));
        assertEquals("42", send.getStringExtra("videoId"));
    }
}
