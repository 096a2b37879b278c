/*
 * Opens VideoListActivity the ways its callers do: with profile-grid extras, with a single
 * video_id, and by a tap in the search video grid. It checks which video the first page plays, and
 * it also drives the comment sheet of the 热门 feed. Server, login and view helpers are
 * VideoTabTest's statics, so each test gets its own freshly loaded server through start() and
 * stop().
 */
package com.lm.lanyi.video;

import static com.lm.lanyi.video.VideoTabTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lm.lanyi.R;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.mall.frament.play.VideoRMFragment;
import com.lm.lanyi.video.bean.VideoSearchBean;
import com.lm.lanyi.video.fragment.SearchVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** VideoListActivity from its three callers, and the comment sheet of a feed page. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        stop();
    }

    /** VideoListActivity opened with these extras: its current page, playing. */
    private static View list(Intent extras) throws Exception {
        // Waits in turn for the pager's adapter, the built current page, and the cover hidden by
        // the first frame, then checks that the player runs. The returned page carries that
        // video's texts.
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, extras).setup().get();
        await(() -> pager(list).getAdapter() != null && page(list, pager(list).getCurrentItem()) != null);
        View page = page(list, pager(list).getCurrentItem());
        await(() -> shown(page, R.id.player_iv_cover) == View.GONE);
        assertTrue(player(list).isPlaying());
        return page;
    }

    @Test
    public void profileGridAndCombinedSearchOpenAtTheirVideo() throws Exception {
        // A profile grid passes a user, a position and a type, and the list opens at that
        // position. A lone video_id, as from the combined search, opens that video, and video 2
        // shows up both as 10001's first liked video and by its id.
        Intent works = new Intent().putExtra("uid", "10002").putExtra("position", 1).putExtra("type", 0);
        assertEquals("山间采茶的一天", text(list(works), R.id.tv_content));
        Intent likes = new Intent().putExtra("uid", "10001").putExtra("position", 0).putExtra("type", 1);
        assertEquals("蜂蜜是怎么来的", text(list(likes), R.id.tv_content));
        assertEquals("蜂蜜是怎么来的", text(list(new Intent().putExtra("video_id", "2")), R.id.tv_content));
    }

    @Test
    public void searchGridHandsItsListAndTheTappedPosition() throws Exception {
        // Nothing should answer here, so the search tabs' requests leave the grid to the two rows
        // set by hand below.
        TestServer.use("http://127.0.0.1:9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchContentActivity.class).putExtra("content", "茶");
        SearchContentActivity host = Robolectric.buildActivity(SearchContentActivity.class, intent).setup().get();
        RecyclerView cells = fragment(host.getSupportFragmentManager(), SearchVideoFragment.class).getView().findViewById(R.id.recyclerView);
        String found = "[{video_id: '1', video_url: '/1'}, {video_id: '2', title: '蜂蜜', video_url: '/2'}]";
        ((BaseQuickAdapter<VideoSearchBean.DataDTO, ?>) cells.getAdapter()).setNewData(Arrays.asList(new Gson().fromJson(found, VideoSearchBean.DataDTO[].class)));
        // Tapping the second cell hands over both rows and position 1.
        item(cells, 1).performClick();
        Intent opened = opened(VideoListActivity.class);
        // Back to the real server before the list builds, so its page and player load.
        TestServer.use(server.url());
        // The opened page is the tapped one, and its title comes from the handed row.
        assertEquals("蜂蜜", text(list(opened), R.id.tv_content));
    }

    /** The 热门 feed (videos 1, 2, 3) with the comment sheet open on page pos. */
    private static View sheet(VideoRMFragment rm, int pos) {
        // The sheet is a child dialog fragment tagged "dialogFragment". Its view and its first
        // comments arrive after the tap, hence the two waits.
        click(page(rm, pos), R.id.ll_comment);
        FragmentManager fm = rm.getChildFragmentManager();
        await(() -> fm.findFragmentByTag("dialogFragment") != null && fm.findFragmentByTag("dialogFragment").getView() != null);
        View sheet = fm.findFragmentByTag("dialogFragment").getView();
        await(() -> comments(sheet) > 0);
        return sheet;
    }

    private static int comments(View sheet) {
        RecyclerView rows = sheet.findViewById(R.id.recyclerView);
        // Returns 0 while the sheet has no adapter yet, so a wait can poll before the list exists.
        return rows.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }

    private static View comment(View sheet, int pos) {
        return item(sheet.findViewById(R.id.recyclerView), pos);
    }

    private static VideoRMFragment reMen() {
        return feed(videoTab(), VideoRMFragment.class);
    }

    @Test
    public void commentSheetListsSendsLikesAndTheCountGoesUpOnThePage() throws Exception {
        VideoRMFragment rm = reMen();
        // Page 0 of 热门 is video 1, seeded with one comment.
        View sheet = sheet(rm, 0);
        assertEquals("1条评论", text(sheet, R.id.tv_comment_num));
        assertEquals("好想去采茶", text(comment(sheet, 0), R.id.tv_content));
        // The text is typed in a separate keyboard dialog; closing that dialog keeps the text for
        // iv_send.
        click(sheet, R.id.ll_input);
        View input = ShadowDialog.getLatestDialog().findViewById(R.id.post_keyboard);
        ((EditText) input.findViewById(R.id.et_chat)).setText("真美");
        click(input, R.id.tv_close);
        click(sheet, R.id.iv_send);
        // The new comment goes to the top, and both the count text and the number of rows become
        // 2.
        await(() -> "2条评论".equals(text(sheet, R.id.tv_comment_num)) && comments(sheet) == 2);
        assertEquals(true, ShadowToast.showedToast("评论成功"));
        assertEquals("真美", text(comment(sheet, 0), R.id.tv_content));
        // The video's comment count rose as well, on the server and on the feed page.
        assertEquals("2", row("videos", "id", "1").get("comment").getAsString());
        assertEquals("2", text(page(rm, 0), R.id.tv_message_num));
        // Row 1 is now the seeded comment, id 1. A like adds a comment_stars row for 10001, and a
        // second tap removes it.
        click(comment(sheet, 1), R.id.ll_like);
        await(() -> row("comment_stars", "uid", "10001", "comment_id", "1") != null && "1".equals(text(comment(sheet, 1), R.id.tv_like)));
        click(comment(sheet, 1), R.id.ll_like);
        await(() -> row("comment_stars", "comment_id", "1") == null && "0".equals(text(comment(sheet, 1), R.id.tv_like)));
        // a page counts only the comments on its own video; one without an id crashes no page
        rm.getContext().sendBroadcast(new Intent("comment").putExtra("id", "2"));
        rm.getContext().sendBroadcast(new Intent("comment"));
        // Runs the broadcast receivers before the count is read again.
        idle();
        assertEquals("2", text(page(rm, 0), R.id.tv_message_num));
    }

    @Test
    public void moreCommentsLoadAtTheEndOfTheListUntilAShortPage() throws Exception {
        // Twelve copies of comment 1, moved to video 2 with ids 10 to 21. The sheet then loads
        // them ten at a time.
        for (int i = 0; i < 12; i++) {
            JsonObject c = row("comments", "id", "1");
            c.addProperty("id", "" + (10 + i));
            c.addProperty("video_id", "2");
            TestServer.change(() -> server.store().table("comments").add(c));
        }
        View sheet = sheet(reMen(), 1);
        assertEquals(10, comments(sheet));
        TestServer.use("http://127.0.0.1:9"); // the next page fails, and is asked again by a tap
        // Laying out up to position 10 binds the footer, which requests the next page.
        comment(sheet, 10);
        await(() -> "加载失败，请点我重试".equals(((TextView) comment(sheet, 10)).getText().toString()));
        TestServer.use(server.url());
        // Tapping the failed footer asks again, and the next bind shows the end marker, since page
        // two holds only two comments.
        comment(sheet, 10).performClick();
        comment(sheet, 10);
        await(() -> comments(sheet) == 12 && "没有更多了".equals(((TextView) comment(sheet, 12)).getText().toString()));
    }
}
