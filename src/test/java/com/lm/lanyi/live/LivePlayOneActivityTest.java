package com.lm.lanyi.live;

import static com.lm.lanyi.live.Live.click;
import static com.lm.lanyi.live.Live.dialog;
import static com.lm.lanyi.live.Live.member;
import static com.lm.lanyi.live.Live.row;
import static com.lm.lanyi.live.Live.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lm.lanyi.R;
import com.lm.lanyi.video.zhibo.LivePlayOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One room by its path's extras: user 10001 in room 1, which the server puts it in. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayOneActivityTest {

    private LivePlayOneActivity activity;
    private View screen;
    private JsonObject room;

    @Before
    public void setUp() {
        Live.login("token-10001");
        room = row("rooms", "id", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayOneActivity.class)
                .putExtra("pushUrl", room.get("pull_url").getAsString()).putExtra("group_id", "room-1").putExtra("room_id", "1");
        activity = Robolectric.buildActivity(LivePlayOneActivity.class, intent).setup().get();
        screen = activity.getWindow().getDecorView();
        assertTrue(until(() -> room.get("room_title").getAsString().equals(text(R.id.tv_name)) && member("room-1", "10001")));
    }

    @After
    public void tearDown() {
        Live.logout();
    }

    private String text(int id) {
        return Live.text(screen, id);
    }

    private int shown(int id) {
        return screen.findViewById(id).getVisibility();
    }

    private static boolean follows() {
        return row("follows", "follow_uid", "10002") != null;
    }

    @Test
    public void roomInfoFollowAndLike() {
        assertEquals(View.VISIBLE, shown(R.id.iv_car));
        assertEquals(View.GONE, shown(R.id.ll_zhe));
        assertEquals(row("goods", "_id", room.get("show_goods_id").getAsString()).get("price").getAsString(), text(R.id.tv_good_price));
        boolean following = follows();
        assertEquals(following ? View.VISIBLE : View.GONE, shown(R.id.iv_guanzhu));
        click(screen, following ? R.id.iv_guanzhu : R.id.tv_no_guanzhu);
        assertTrue(until(() -> follows() != following));
        assertEquals(following ? View.VISIBLE : View.GONE, shown(R.id.tv_no_guanzhu));
        click(screen, following ? R.id.tv_no_guanzhu : R.id.iv_guanzhu);
        assertTrue(until(() -> follows() == following));

        int likes = row("rooms", "id", "1").get("star_num").getAsInt();
        click(screen, R.id.iv_dianzan);
        assertTrue(until(() -> ((likes + 1) + "本场点赞").equals(text(R.id.tv_dianzan))));
    }

    @Test
    public void commentsAndNoticesThroughTheGroup() {
        Live.say("room-1", "10002", "测试用户二", "欢迎");
        RecyclerView chat = activity.findViewById(R.id.recyclerView);
        assertTrue(until(() -> activity.listComment.contains("<font color='#90EAFB'>测试用户二:</font>欢迎")
                && chat.getAdapter().getItemCount() == activity.listComment.size()));
        click(screen, R.id.tv_send);
        ((EditText) dialog().findViewById(R.id.et_chat)).setText("主播好");
        click(dialog().getWindow().getDecorView(), R.id.tv_send);
        assertTrue(until(() -> Live.sent("room-1", "主播好")));

        Live.notice("room-1", 5, "{\"star_num\":\"9\",\"see_num\":\"2\",\"audience\":[{\"uid\":\"10002\"},{\"uid\":\"10001\"}]}");
        RecyclerView heads = activity.findViewById(R.id.recyclerView_head);
        assertTrue(until(() -> "9本场点赞".equals(text(R.id.tv_dianzan)) && heads.getAdapter().getItemCount() == 2));
        assertEquals("2", text(R.id.tv_size));
        int[] effects = Live.effects(activity.findViewById(R.id.lottie_anim));
        Live.notice("room-1", 6, "{\"special_effects_type\":2,\"title\":\"烟花\"}");
        assertTrue(until(() -> effects[0] == 1));
        Live.notice("room-1", 7, "{\"goods_id\":\"2\",\"img_url\":\"\",\"price\":\"58.00\"}");
        assertTrue(until(() -> "58.00".equals(text(R.id.tv_good_price)) && shown(R.id.ll_good) == View.VISIBLE));
        Live.notice("room-1", 8, "{}");
        assertTrue(until(() -> shown(R.id.ll_good) == View.GONE));
        Live.notice("room-1", -1, "{}");
        assertTrue(until(() -> "直播异常".equals(text(R.id.tv_center)) && shown(R.id.ll_zhe) == View.VISIBLE));
    }

    @Test
    public void shareAndBackLeavesTheRoom() {
        click(screen, R.id.iv_fenxiang);
        assertTrue(until(() -> Live.lastShare().contains("「" + room.get("room_title").getAsString() + "」正在直播")));
        click(screen, R.id.iv_back);
        assertTrue(activity.isFinishing());
        assertTrue(until(() -> !member("room-1", "10001")));
    }
}
