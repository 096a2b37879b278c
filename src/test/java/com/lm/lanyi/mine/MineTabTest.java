/*
 * Robolectric tests of the main screen's Mine tab, signed in as user 10001 against TestServer on a
 * 360x1400dp screen. setUp builds the main activity, selects tab 4, waits until the list holds its
 * four server sections and clears starts left from setup. Tests find grid cells by their exact
 * title text, tap them with the clock moved between taps, and check the started screen and its
 * extras, the dialog or the toast. Before a tap, set edits user 10001's row in a store table to
 * steer the server's answer; one test instead binds two adapters on a detached list.
 */
package com.lm.lanyi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jpeng.jptabbar.JPTabBar;
import com.lm.lanyi.JPTabMainActivity;
import com.lm.lanyi.R;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.base.App;
import com.lm.lanyi.information.activity.PublishNewsActivity;
import com.lm.lanyi.mall.activity.PaymentRuZhuActivity;
import com.lm.lanyi.mine.activity.BankCardListActivity;
import com.lm.lanyi.mine.activity.DetailListActivity6;
import com.lm.lanyi.mine.activity.OrderListActivity;
import com.lm.lanyi.mine.activity.PutForwardActivity;
import com.lm.lanyi.mine.activity.SettingActivity;
import com.lm.lanyi.mine.adapter.LevelInfoAdapter;
import com.lm.lanyi.mine.adapter.MerchantEntryAdapter;
import com.lm.lanyi.mine.bean.LevelInfoBean;
import com.lm.lanyi.mine.bean.MerchantEntryBean;
import com.lm.lanyi.video.ApplyZhuBoActivity;
import com.lm.lanyi.video.VideoPersonActivity;
import com.lm.lanyi.video.ZhuBoStateActivity;
import com.lm.lanyi.video.zhibo.KaiBoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apiserver.Store;

/** The Mine tab of the main screen, signed in as user 10001, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MineTabTest {

    /**
     * The running server's store, edited by set and by the circle test to prepare answers.
     */
    private Store store;
    /**
     * The tab's list; every cell, card and badge is looked up inside it.
     */
    private RecyclerView mine;

    @Before
    public void setUp() throws Exception {
        store = TestServer.start().store();
        App.model.setAccess_token("token-10001");
        App.model.setUid("10001");
        JPTabMainActivity main = Robolectric.buildActivity(JPTabMainActivity.class).setup().get();
        ((JPTabBar) main.findViewById(R.id.tabbar)).setSelectTab(4);
        // Runs the tasks posted by the tab switch so the Mine page is created and starts its
        // requests.
        ShadowLooper.idleMainLooper();
        mine = main.findViewById(R.id.rlv_mine);
        assertTrue(TestServer.await(() -> mine.getAdapter().getItemCount() == 4));
        // Moves the main looper clock on 100 ms so tasks posted with a short delay after the first
        // bind have run before the test starts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Drops screens started during setup, so started() returns only what the test's own taps
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        ARouter.getInstance().destroy();
    }

    /** The user's row of a server table (made when missing), changed under the store's lock. */
    private void set(String table, String field, String value) {
        // If several rows of user 10001 exist the last one is changed; if none exists a new one is
        // added, e.g. set("anchor_applies", "apply_status", "3") yields
        // {"user_id":"10001","apply_status":"3"}.
        TestServer.change(() -> {
            JsonObject row = null;
            for (JsonElement e : store.table(table)) {
                if ("10001".equals(e.getAsJsonObject().get("user_id").getAsString())) {
                    row = e.getAsJsonObject();
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", "10001");
                store.table(table).add(row);
            }
            row.addProperty(field, value);
        });
    }

    /**
     * Depth-first in child order, returning the first TextView whose text equals the given text
     * exactly, or null when none does.
     */
    private static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the grid cell (or card) titled so, a second after the last tap. */
    private void tap(String title) {
        // The 1100 ms idle moves the looper clock past a second since the previous tap before this
        // one.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        ((View) text(mine, title).getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent started() {
        // Pops the next started intent, or null when none is pending.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void assertStarted(Class<?> screen, String key, Object value) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (key != null) {
            // Compared with equals on the stored extra, so the type matters: "pos" must be the
            // Integer 0, "type" the String "1".
            assertEquals(value, intent.getExtras().get(key));
        }
    }

    private static Dialog dialog() {
        // Dialogs open after a server reply, so it polls until the latest one is showing.
        assertTrue(TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sectionsComeFromTheServerWithTheOrderBadges() {
        assertNotNull(text(mine, "余额明细"));
        assertNotNull(text(mine, "申请主播"));
        TextView pending = mine.findViewById(R.id.tv_num_pending_payment);
        // Badge counts come from the server; a zero count, as for done orders, leaves the badge
        // not shown.
        assertEquals("2", pending.getText().toString());
        assertEquals(View.VISIBLE, pending.getVisibility());
        assertFalse(mine.findViewById(R.id.tv_num_done).isShown());
        TextView evaluate = mine.findViewById(R.id.tv_num_pj);
        assertEquals(View.VISIBLE, evaluate.getVisibility());
        assertEquals("3", evaluate.getText().toString());
    }

    @Test
    public void topicsOrdersAndToolsOpenTheirScreens() {
        tap("余额明细");
        assertStarted(DetailListActivity6.class, "type", "1");
        mine.findViewById(R.id.ll_pending_payment).performClick();
        assertStarted(OrderListActivity.class, "pos", 0);
        mine.findViewById(R.id.ll_pj).performClick();
        assertStarted(OrderListActivity.class, "pos", 6);
        tap("提现");
        // Plain withdrawal and voucher withdrawal start the same screen, told apart only by
        // "module" being "" or "Log".
        assertStarted(PutForwardActivity.class, "module", "");
        tap("购物券提现");
        assertStarted(PutForwardActivity.class, "module", "Log");
        tap("银行卡");
        assertStarted(BankCardListActivity.class, null, null);
        tap("开播");
        assertStarted(KaiBoActivity.class, null, null);
        tap("个人主页");
        assertStarted(VideoPersonActivity.class, null, null);
        tap("发布");
        assertStarted(PublishNewsActivity.class, "title", "用户发布");
        tap("商家入驻");
        assertStarted(PaymentRuZhuActivity.class, null, null);
        tap("设置");
        assertStarted(SettingActivity.class, null, null);
    }

    private static void lay(RecyclerView list) {
        // Fixed 720x400 px, enough for the one category row to be bound on each pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
    }

    @Test
    public void reboundLevelAndCategoryRowsKeepTheirState() {
        // A detached list using the tab's context, so the adapters inflate rows with the app's
        // theme.
        RecyclerView list = new RecyclerView(mine.getContext());
        list.setLayoutManager(new LinearLayoutManager(mine.getContext()));
        LevelInfoAdapter levels = new LevelInfoAdapter(new Gson().fromJson(
                "{\"data\":[{\"level\":\"V1\",\"is_def\":1},{\"level\":\"V2\",\"is_def\":0}]}", LevelInfoBean.class).getData());
        // One holder is bound to row 0 (V1, is_def 1) and then rebound to row 1 (V2, is_def 0);
        // its background must be transparent afterwards, so the default row's look must not stick.
        BaseViewHolder row = levels.createViewHolder(list, levels.getItemViewType(0));
        levels.bindViewHolder(row, 0);
        levels.bindViewHolder(row, 1);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.getView(R.id.ll_item_level_info).getBackground()).getColor());

        List<MerchantEntryBean.Category> categories = new Gson().fromJson(
                "{\"category\":[{\"_id\":\"7\",\"title\":\"餐饮\"}]}", MerchantEntryBean.class).getCategory();
        List<String> picked = new ArrayList<>();
        // The callback gets the ids of the checked categories; it replaces picked so only the
        // latest call is kept.
        MerchantEntryAdapter entry = new MerchantEntryAdapter(categories, ids -> {
            picked.clear();
            picked.addAll(ids);
        });
        list.setAdapter(entry);
        // A layout before and after each change makes the row bind; after changeState(0) and a
        // full rebind the category must still be checked and the last callback must have reported
        // ["7"].
        lay(list);
        entry.changeState(0);
        lay(list);
        entry.notifyDataSetChanged();
        lay(list);
        assertTrue(categories.get(0).isCheck());
        assertEquals(Collections.singletonList("7"), picked);
    }

    @Test
    public void frozenAccountIsActivated() {
        set("activations", "msg", "您的账号已冻结");
        set("activations", "is_frozen", "1");
        tap("账号激活");
        Dialog pop = dialog();
        assertEquals("您的账号已冻结", ((TextView) pop.findViewById(R.id.tv_title)).getText().toString());
        pop.findViewById(R.id.tv_confirm).performClick();
        assertTrue(TestServer.await(() -> !pop.isShowing()));
        assertTrue(ShadowToast.showedToast("激活成功"));
        // Once activated, the second tap shows an info dialog with no cancel button and a
        // different title.
        tap("账号激活");
        Dialog info = dialog();
        assertNull(info.findViewById(R.id.tv_cancel));
        assertEquals("您的账号已激活", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anchorApplicationStatusPicksTheScreen() {
        set("anchor_applies", "apply_status_msg", "审核中，请耐心等待");
        set("anchor_applies", "apply_status", "0");
        tap("申请主播");
        // The screen starts only after the server's status reply, so the start is polled for
        // before it is checked.
        assertTrue(TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertStarted(ZhuBoStateActivity.class, "content", "审核中，请耐心等待");
        set("anchor_applies", "apply_status", "3");
        tap("申请主播");
        assertTrue(TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertStarted(ApplyZhuBoActivity.class, "bond", "200.00");
        set("anchor_applies", "apply_status", "2");
        tap("申请主播");
        assertTrue(TestServer.await(() -> ShadowToast.showedToast("您已是主播")));
    }

    @Test
    public void agreementAndCirclePopupsTalkToTheServer() {
        TestServer.change(() -> {
            // Empties circle_applies so the user starts with no circle application whatever
            // earlier tests stored.
            while (store.table("circle_applies").size() > 0) {
                store.table("circle_applies").remove(0);
            }
        });
        tap("用户协议");
        Dialog agreement = dialog();
        TextView content = agreement.findViewById(R.id.tv_content);
        // The agreement text arrives after the dialog shows, so it is polled for.
        assertTrue(TestServer.await(() -> content.getText().toString().startsWith("欢迎使用本应用")));
        agreement.dismiss();

        tap("我的圈子");
        assertTrue(TestServer.await(() -> ShadowToast.showedToast("暂未加入圈子，请先申请")));
        tap("申请入圈");
        Dialog apply = dialog();
        ((EditText) apply.findViewById(R.id.et_reason)).setText("想结识同好");
        apply.findViewById(R.id.tv_confirm).performClick();
        // The dialog closes only after the server accepts the reason; after that, the same "我的圈子"
        // cell answers with the under-review toast instead of the not-joined one.
        assertTrue(TestServer.await(() -> !apply.isShowing()));
        assertTrue(ShadowToast.showedToast("申请已提交"));
        tap("我的圈子");
        assertTrue(TestServer.await(() -> ShadowToast.showedToast("入圈申请审核中")));
    }
}
