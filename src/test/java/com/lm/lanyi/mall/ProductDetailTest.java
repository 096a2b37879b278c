/*
 * Robolectric tests drive the product detail screen against a local test server, signed in with
 * the token of user 10001. Each test opens the screen by product id, router path or share key,
 * taps views, and checks labels, popups, the next started screen and rows of the server's store.
 * The static helpers wait for the first page, lay views out so list rows bind, fetch the last
 * popup or started intent, and read cart lines and collections through TestServer.read. Tear-down
 * clears the static ad flag and ARouter so one test's setup does not carry into the next.
 */
package com.lm.lanyi.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lm.lanyi.R;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.base.App;
import com.lm.lanyi.entrance.activity.LoginActivity;
import com.lm.lanyi.mall.activity.OrderConfirmActivity;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.util.TestImageLoader;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.ZoomMediaLoader;
import com.qubian.mob.QbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * Handle from TestServer.start, kept so inCart, collected and the share test can read tables
     * of its store.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        // A fresh server per test; tests that empty the token to act signed out get it back here
        // before the next test.
        server = TestServer.start();
        App.getModel().setAccess_token("token-10001");
    }

    @After
    public void tearDown() {
        // QbManager.noAd is static, so the reward-video test that sets it would leak into every
        // later test without this reset.
        QbManager.noAd = false;
        ARouter.getInstance().destroy();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the detail screen and waits until its first page shows the product. */
    static ProductDetailActivity open(Intent intent) {
        // setup() runs the activity through create, start and resume, but the product arrives
        // later from the server, so the name field is polled until it has text; a false result
        // from await fails the test.
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertTrue(TestServer.await(() -> a.findViewById(R.id.tv_goods_name) != null && text(a, R.id.tv_goods_name).length() > 0));
        return a;
    }

    static ProductDetailActivity open(String productId) {
        // The product id goes in the "product_id" extra, the same key the ARouter test passes with
        // withString.
        return open(new Intent(app(), ProductDetailActivity.class).putExtra("product_id", productId));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static boolean shown(Activity a, int id) {
        // Checks only the view's own visibility flag, not whether its parents are shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The next started screen (waiting for it), which must be cls unless cls is null. */
    static Intent next(Class<?> cls) {
        // Starts may come from a server reply, so it waits until one is pending;
        // getNextStartedActivity then removes it, so each call sees the next start in order.
        assertTrue(TestServer.await(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // A null cls accepts any screen, as with the share chooser in the group test, whose
        // component is not checked.
        if (cls != null) {
            assertEquals(cls.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Lays the view out on a phone-sized area, so lists bind their rows. */
    static View layout(View v) {
        // Exactly 1080 px wide and up to 4000 px tall; without a measure and layout pass no rows
        // are bound and findViewHolderForAdapterPosition returns null.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    static View row(RecyclerView list, int position) {
        // Lays out the whole window the list sits in; a position that does not fit into the 4000
        // px has no holder, and .itemView then throws.
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The content of the popup shown last. */
    static View popup() {
        // Takes the PopupWindow shown most recently and lays out its content, so the spec and
        // group lists inside it bind their rows.
        return layout(shadowOf(app()).getLatestPopupWindow().getContentView());
    }

    /**
     * Buy-now opens the spec popup, and only its confirm button goes on to login or the order
     * screen.
     */
    private static void buy(ProductDetailActivity a) {
        a.findViewById(R.id.tv_buy_now).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
    }

    /** How many of that spec (all specs for null) the cart of user 10001 holds. */
    private int inCart(String spec) {
        // Sums "num" over the matching cart lines, e.g. two lines for spec "12" with num 1 and 3
        // give 4; a null spec counts every line of the user.
        return TestServer.read(() -> {
            int num = 0;
            for (JsonElement e : server.store().table("carts")) {
                JsonObject line = e.getAsJsonObject();
                if (line.get("user_id").getAsString().equals("10001") && (spec == null || line.get("spec_id").getAsString().equals(spec))) {
                    num += line.get("num").getAsInt();
                }
            }
            return num;
        });
    }

    private boolean collected(String goodsId) {
        // Matches the row's exact JSON text, so it relies on the row holding just user_id then
        // goods_id, in that order.
        return TestServer.read(() -> server.store().table("collections").toString()).contains("{\"user_id\":\"10001\",\"goods_id\":\"" + goodsId + "\"}");
    }

    @Test
    public void pathOpensAPresaleProductWithItsCountdown() {
        // The router builds the intent, next pops it, and open starts the activity with it, so the
        // "product_id" extra passed through the path is what loads product 4.
        ARouter.getInstance().build("/mall/ProductDetailActivity").withString("product_id", "4").navigation();
        ProductDetailActivity a = open(next(ProductDetailActivity.class));
        assertEquals("新茶预售·明前龙井", text(a, R.id.tv_goods_name));
        assertTrue(text(a, R.id.tv_detail_money).contains("199.00"));
        // The countdown text is set after the first page, so it is polled rather than read once.
        assertTrue(TestServer.await(() -> text(a, R.id.tv_presell_end_time).startsWith("倒计时:")));
        assertEquals("预计4月10日发货", text(a, R.id.tv_presell_send_date));
        assertTrue(shown(a, R.id.tv_join_shop_cart));
        // For this presale product the rl_2 and ll0 blocks stay hidden while the cart button
        // remains.
        assertFalse(shown(a, R.id.rl_2));
        assertFalse(shown(a, R.id.ll0));
    }

    @Test
    public void firstPageShowsCoinRebatesGiftsAndImages() {
        ProductDetailActivity a = open("1");
        assertEquals("5", text(a, R.id.tv_icon_money));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rlv_detail_bonus)).getAdapter().getItemCount());
        assertEquals("10", text(a, R.id.tv_give_yuandou));
        assertFalse(shown(a, R.id.ll2));
        assertEquals("已售56件", text(a, R.id.tv_presell_end_time));
        assertEquals("山间茶铺", text(a, R.id.tv_shop_name));
        assertTrue(ZoomMediaLoader.getInstance().getLoader() instanceof TestImageLoader);
        // Tapping the banner starts the image preview with every image URL of the product, two
        // here, the second ending in goods1b.png.
        a.findViewById(R.id.bn_detail).performClick();
        Intent preview = next(GPreviewActivity.class);
        assertEquals(2, preview.getStringArrayListExtra("preview_urls").size());
        assertTrue(preview.getStringArrayListExtra("preview_urls").get(1).endsWith("/files/goods1b.png"));
    }

    @Test
    public void typesLabelTheButtonsAndPrices() {
        // Products 7, 9 and 5 are of different types; each type relabels the buy button, the gift
        // line or the price text.
        ProductDetailActivity exchange = open("7");
        assertEquals("立即兑换", text(exchange, R.id.tv_buy_now));
        assertFalse(shown(exchange, R.id.tv_join_shop_cart));
        ProductDetailActivity voucher = open("9");
        assertEquals("兑换券", text(voucher, R.id.tv_give_state));
        assertEquals("赠20兑换券", text(voucher, R.id.tv_give_name));
        ProductDetailActivity points = open("5");
        assertTrue(text(points, R.id.tv_detail_money).contains("300签到积分"));
        assertEquals("300", text(points, R.id.tv_icon_jifen));
    }

    @Test
    public void tabsSwitchBetweenProductAndReviews() {
        ProductDetailActivity a = open("1");
        a.findViewById(R.id.rb_evaluate).performClick();
        // Tab taps commit fragment show and hide asynchronously; executing them first lets the
        // fragments tagged "0" and "1" be checked.
        a.getSupportFragmentManager().executePendingTransactions();
        Fragment intro = a.getSupportFragmentManager().findFragmentByTag("0");
        Fragment reviews = a.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(reviews.isVisible() && intro.isHidden());
        RecyclerView list = reviews.getView().findViewById(R.id.rv_evaluate);
        assertEquals("茶香浓郁，包装精美。", text(row(list, 0), R.id.tv_content));
        a.findViewById(R.id.rb_product).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        assertTrue(intro.isVisible() && reviews.isHidden());
    }

    @Test
    public void specDialogAddsToTheCartAndTheBadgeCountsIt() {
        // Counts taken before the test so the checks hold whatever the store's cart already holds.
        int before = inCart(null);
        int spec = inCart("12");
        ProductDetailActivity a = open("1");
        a.findViewById(R.id.tv_join_shop_cart).performClick();
        View dialog = popup();
        RecyclerView specs = dialog.findViewById(R.id.rv_spec);
        // Row 1 of the spec list is the 500g spec, which the cart check shows has id "12"; plus
        // raises the count to 2, so both the badge and the spec's cart total grow by 2.
        row(specs, 1).performClick();
        dialog.findViewById(R.id.tv_plus).performClick();
        dialog.findViewById(R.id.tv_add_cart).performClick();
        assertEquals("500g", text(a, R.id.tv_spec_name));
        assertTrue(TestServer.await(() -> text(a, R.id.tv_shopping_num).equals(String.valueOf(before + 2))));
        assertEquals(spec + 2, inCart("12"));
        // the spec row only chooses: its dialog's confirm shows the spec and orders nothing
        a.findViewById(R.id.ll_spec).performClick();
        // The spec row's popup shows the same content view as the first one, which is why specs
        // and dialog are still used here.
        row(specs, 0).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("250g", text(a, R.id.tv_spec_name));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void tapsBeforeTheDetailHasComeDoNotCrash() {
        App.getModel().setAd_switch("1");
        // The taps run inside TestServer.change, before the server's detail reply is shown on
        // screen; the test only requires that none of them throws.
        TestServer.change(() -> {
            ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class,
                    new Intent(app(), ProductDetailActivity.class).putExtra("product_id", "2")).setup().get();
            a.findViewById(R.id.bn_detail).performClick();
            a.findViewById(R.id.tv_buy_now).performClick();
            a.findViewById(R.id.ll_customer).performClick();
        });
    }

    @Test
    public void aRewardVideoThatFailsToLoadLetsTheNextBuyTapOpenTheSpecs() {
        App.getModel().setAd_switch("1");
        // With noAd set the reward video fails to load; the first buy tap then shows no popup, and
        // after the looper runs, the second tap opens the specs.
        QbManager.noAd = true;
        ProductDetailActivity a = open("2");
        a.findViewById(R.id.tv_buy_now).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app()).getLatestPopupWindow());
        a.findViewById(R.id.tv_buy_now).performClick();
        assertNotNull(popup().findViewById(R.id.tv_confirm));
    }

    @Test
    public void buyingNeedsLoginThenOpensTheOrderForTheProductType() {
        // An empty token makes buying start the login screen while the detail stays open; with the
        // token back, the order screen starts and the detail finishes.
        App.getModel().setAccess_token("");
        ProductDetailActivity a = open("1");
        buy(a);
        next(LoginActivity.class);
        assertFalse(a.isFinishing());
        App.getModel().setAccess_token("token-10001");
        buy(a);
        Intent order = next(OrderConfirmActivity.class);
        assertEquals("BuyNow", order.getStringExtra("from"));
        assertEquals("1", order.getStringExtra("goods_id"));
        // Spec "11" and num "1" are what the popup preselects when confirmed without changes.
        assertEquals("11", order.getStringExtra("spec_id"));
        assertEquals("1", order.getStringExtra("num"));
        assertEquals("", order.getStringExtra("one_id"));
        assertEquals("1", order.getStringExtra("goodtype"));
        assertTrue(a.isFinishing());

        // Product 8 passes goodtype "8" with an empty one_id, while product 10 passes goodtype
        // "12" and no one_id extra at all.
        buy(open("8"));
        order = next(OrderConfirmActivity.class);
        assertEquals("8", order.getStringExtra("goodtype"));
        assertEquals("", order.getStringExtra("one_id"));
        buy(open("10"));
        order = next(OrderConfirmActivity.class);
        assertEquals("12", order.getStringExtra("goodtype"));
        assertNull(order.getStringExtra("one_id"));
    }

    @Test
    public void collectTogglesOnTheServer() {
        // Product 3 starts uncollected; the first tap adds the collection row, a newly opened
        // screen reads the checked state from the server, and a second tap removes the row.
        ProductDetailActivity a = open("3");
        CheckBox box = a.findViewById(R.id.cb_collection);
        assertFalse(box.isChecked());
        a.findViewById(R.id.ll_collection).performClick();
        assertTrue(TestServer.await(() -> collected("3")));
        ProductDetailActivity again = open("3");
        assertTrue(((CheckBox) again.findViewById(R.id.cb_collection)).isChecked());
        again.findViewById(R.id.ll_collection).performClick();
        assertTrue(TestServer.await(() -> !collected("3")));
    }

    @Test
    public void refusedCollectPutsTheBoxBack() {
        // Without a token the server refuses the collect, the login toast shows, and the box is
        // unchecked again.
        App.getModel().setAccess_token("");
        ProductDetailActivity a = open("1");
        CheckBox box = a.findViewById(R.id.cb_collection);
        a.findViewById(R.id.ll_collection).performClick();
        assertTrue(TestServer.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestServer.await(() -> !box.isChecked()));
    }

    @Test
    public void customerServiceOpensTheChatAndShareReportsItsResult() {
        ProductDetailActivity a = open("1");
        a.findViewById(R.id.iv_product_share).performClick();
        assertTrue(TestServer.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful share also stores a share key row for goods "1".
        assertTrue(TestServer.read(() -> server.store().table("share_keys").toString()).contains("\"goods_id\":\"1\""));
        a.findViewById(R.id.ll_customer).performClick();
        // The chat start is seen only through a TUICore log line naming the chat activity.
        assertTrue(ShadowLog.getLogsForTag("TUICore").stream().anyMatch(log -> log.msg.endsWith("TUIC2CChatActivity")));
    }

    @Test
    public void groupBuyJoinsAnOpenGroupAndItsInvitationOpensIt() {
        ProductDetailActivity a = open("2");
        assertEquals("立即拼单", text(a, R.id.tv_buy_now));
        assertTrue(shown(a, R.id.rl_fight_master));
        assertEquals("2人正在拼单，可直接参与", text(a, R.id.tv_group_title));
        // The group list popup loads its groups from the server after opening, so the count of 2
        // is polled.
        a.findViewById(R.id.tv_group_more).performClick();
        RecyclerView groups = popup().findViewById(R.id.rv_group);
        assertTrue(TestServer.await(() -> groups.getAdapter().getItemCount() == 2));
        row(groups, 0).performClick();
        View group = popup();
        assertTrue(TestServer.await(() -> text(group, R.id.tv_title).equals("测试用户二的拼单")));
        group.findViewById(R.id.tv_invite).performClick();
        // The invite starts a chooser; the share text sits in the intent wrapped in its
        // EXTRA_INTENT, and the key is the word characters between the two ￥ signs.
        Intent chooser = next(null);
        String invitation = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        Matcher key = Pattern.compile("￥(\\w+)￥").matcher(invitation);
        assertTrue(invitation, key.find());

        // Opening with the "key" extra instead of "product_id" shows the shared group's popup,
        // which loads how many members are still needed.
        open(new Intent(app(), ProductDetailActivity.class).putExtra("key", key.group(1)));
        View shared = popup();
        assertTrue(TestServer.await(() -> text(shared, R.id.tv_need).equals("还差1人拼成")));
        // Joining opens the spec popup, and its confirm starts the order with group "g1" on
        // product 2, goodtype "3".
        shared.findViewById(R.id.tv_join).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        Intent order = next(OrderConfirmActivity.class);
        assertEquals("g1", order.getStringExtra("group_id"));
        assertEquals("2", order.getStringExtra("goods_id"));
        assertEquals("3", order.getStringExtra("goodtype"));
    }
}
