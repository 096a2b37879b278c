package com.lm.lanyi.live;

import static com.lm.lanyi.live.Live.click;
import static com.lm.lanyi.live.Live.dialog;
import static com.lm.lanyi.live.Live.member;
import static com.lm.lanyi.live.Live.row;
import static com.lm.lanyi.live.Live.text;
import static com.lm.lanyi.live.Live.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.video.bean.GuanZhongListBean;
import com.lm.lanyi.video.zhibo.LivePlayActivity;
import com.lmx.library.media.VideoPlayRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import sj.keyboard.widget.EmoticonPageView;

/** The live rooms pager as user 10001 watches room 1 (anchor 10002), then room 2. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {

    private LivePlayActivity activity;
    private RecyclerView pager;

    @Before
    public void setUp() {
        Live.login("token-10001");
        activity = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
        pager = ((VideoPlayRecyclerView) activity.findViewById(R.id.recycle_view)).getRecyclerView();
        String title = row("rooms", "id", "1").get("room_title").getAsString();
        assertTrue(until(() -> page(0) != null && title.equals(text(page(0), R.id.tv_name)) && member("room-1", "10001")
                && activity.listLiWu.size() > 0 && activity.listChongZhi.size() > 0));
    }

    @After
    public void tearDown() {
        Live.logout();
    }

    private View page(int position) {
        return pager.getLayoutManager().findViewByPosition(position);
    }

    private static BigDecimal balance(String uid) {
        return new BigDecimal(row("balances", "uid", uid).get("balance").getAsString());
    }

    private static void tapItem(RecyclerView list, int position) {
        assertTrue(until(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View popup() {
        return dialog().getWindow().getDecorView();
    }

    @Test
    public void roomsPageAndTheGroupFollowsThePager() {
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(View.GONE, page(0).findViewById(R.id.ll_zhe).getVisibility());
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.ll_good).getVisibility());
        pager.smoothScrollToPosition(1);
        assertTrue(until(() -> member("room-2", "10001") && !member("room-1", "10001") && page(1) != null
                && "暂停直播".equals(text(page(1), R.id.tv_center))));
        // the last room asks for the next page, which is empty
        assertEquals(2, activity.page);
        assertEquals(2, pager.getAdapter().getItemCount());
    }

    @Test
    public void likeCountsAndTheStatsNoticeShowsIt() {
        int likes = row("rooms", "id", "1").get("star_num").getAsInt();
        int[] effects = Live.effects(activity.findViewById(R.id.lottie_anim));
        click(page(0), R.id.iv_dianzan);
        assertTrue(until(() -> effects[0] == 1 && ((likes + 1) + "本场点赞").equals(text(page(0), R.id.tv_dianzan))));
        assertEquals(likes + 1, row("rooms", "id", "1").get("star_num").getAsInt());
    }

    @Test
    public void giftWithEnoughBalanceMovesItAndPlaysTheEffect() {
        BigDecimal mine = balance("10001");
        BigDecimal anchor = balance("10002");
        BigDecimal price = new BigDecimal(activity.listLiWu.get(0).getPrice());
        int[] effects = Live.effects(activity.findViewById(R.id.lottie_anim));
        click(page(0), R.id.iv_liwu);
        Dialog gifts = dialog();
        click(popup(), R.id.tv_zengsong);
        assertTrue(until(() -> !gifts.isShowing()));
        assertEquals(mine.subtract(price), balance("10001"));
        assertEquals(anchor.add(price), balance("10002"));
        String line = "测试用户一送出了" + activity.listLiWu.get(0).getTitle();
        assertTrue(until(() -> activity.listComment.contains(line) && effects[0] == 1));
    }

    @Test
    public void giftWithoutEnoughBalanceOpensTheRechargeWhichStaysUnpaid() {
        BigDecimal mine = balance("10001");
        int orders = Live.read(() -> Live.store().table("live_orders").size());
        click(page(0), R.id.iv_liwu);
        int dear = activity.listLiWu.size() - 1;
        assertTrue(new BigDecimal(activity.listLiWu.get(dear).getPrice()).compareTo(mine) > 0);
        tapItem(dialog().findViewById(R.id.recyclerView), dear);
        click(popup(), R.id.tv_zengsong);
        assertTrue(until(() -> dialog().findViewById(R.id.tv_chongzhi) != null));
        click(popup(), R.id.tv_chongzhi);
        // the order's way to pay is Alipay, whose stand-in never pays
        assertTrue(until(() -> dialog().findViewById(R.id.tv_confirm) != null));
        tapItem(dialog().findViewById(R.id.recyclerView), 0);
        click(popup(), R.id.tv_confirm);
        assertTrue(until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(mine, balance("10001"));
        assertEquals(0, Live.read(() -> Live.store().table("live_orders").get(orders).getAsJsonObject().get("status").getAsInt()).intValue());
    }

    @Test
    public void audienceGoodsShareAndReportOpenFromTheRoom() {
        click(page(0), R.id.tv_size);
        RecyclerView ranking = dialog().findViewById(R.id.recyclerView);
        assertTrue(until(() -> ranking.getAdapter() != null && ranking.getAdapter().getItemCount() > 0));
        assertEquals("测试用户一", ((GuanZhongListBean.DataDTO) ((BaseQuickAdapter) ranking.getAdapter()).getData().get(0)).getNick_name());
        dialog().dismiss();

        click(page(0), R.id.iv_car);
        tapItem(dialog().findViewById(R.id.recyclerView), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith(".ProductDetailActivity"));
        assertEquals("1", detail.getStringExtra("product_id"));
        dialog().dismiss();

        click(page(0), R.id.iv_fenxiang);
        assertTrue(until(() -> Live.lastShare().contains("「山间茶铺直播」正在直播")));
        click(page(0), R.id.iv_jubao);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertTrue(report.getComponent().getClassName().endsWith(".VideoJuBaoActivity"));
        assertEquals("1", report.getStringExtra("room_id"));
    }

    @Test
    public void commentsGoThroughTheGroupAndOwnOnesAreEchoed() {
        click(page(0), R.id.tv_send);
        Dialog input = dialog();
        click(popup(), R.id.iv_face);
        EditText box = input.findViewById(R.id.et_chat);
        box.setText("你好");
        box.setSelection(2);
        GridView emoji = ((EmoticonPageView) ((ViewGroup) input.findViewById(R.id.vp_emoji)).getChildAt(0)).getEmoticonsGridView();
        assertTrue(until(() -> emoji.getChildCount() > 0));
        emoji.getChildAt(0).performClick();
        click(popup(), R.id.tv_send);
        assertTrue(until(() -> activity.listComment.contains("<font color='#90EAFB'>我：</font>你好[a_1]") && !input.isShowing()));
        assertTrue(Live.sent("room-1", "你好[a_1]"));

        Live.say("room-1", "10002", "测试用户二", "欢迎");
        assertTrue(until(() -> activity.listComment.contains("<font color='#90EAFB'>测试用户二:</font>欢迎")));
    }

    @Test
    public void eachNoticeChangesThePage() {
        Live.notice("room-1", 2, "{}");
        assertTrue(until(() -> "暂停直播".equals(text(page(0), R.id.tv_center))
                && page(0).findViewById(R.id.ll_zhe).getVisibility() == View.VISIBLE));
        Live.notice("room-1", 3, "{}");
        assertTrue(until(() -> "直播已下播".equals(text(page(0), R.id.tv_center))));
        Live.notice("room-1", 1, "{}");
        assertTrue(until(() -> page(0).findViewById(R.id.ll_zhe).getVisibility() == View.GONE));
        Live.notice("room-1", 7, "{\"goods_id\":\"2\",\"img_url\":\"\",\"price\":\"58.00\"}");
        assertTrue(until(() -> "58.00".equals(text(page(0), R.id.tv_good_price)) && "2".equals(activity.goodId)));
        Live.notice("room-1", 8, "{}");
        assertTrue(until(() -> page(0).findViewById(R.id.ll_good).getVisibility() == View.GONE));
        Live.store().im.postToGroup("room-1", "custom", "", "欢迎来到直播间");
        assertTrue(until(() -> activity.listComment.contains("欢迎来到直播间")));
    }

    @Test
    public void backLeavesTheRoom() {
        click(page(0), R.id.iv_back);
        assertTrue(activity.isFinishing());
        assertTrue(until(() -> !member("room-1", "10001")));
    }
}
