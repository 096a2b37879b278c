/*
 * Robolectric tests for the order confirmation screen against TestServer's in-memory Store. Each
 * test opens the screen with intent extras for one way in and waits for the preview price to show.
 * It then checks the displayed text, the deduction checkboxes, the order row written on submit,
 * the balances and the next screen started. setUp resets user 10001's balances and removes user
 * 10002's addresses, and tearDown turns the group AliPay switch back on, so every test starts from
 * the same Store state. Store access goes through TestServer.read and TestServer.change.
 */
package com.lm.lanyi.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lm.lanyi.R;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.base.App;
import com.lm.lanyi.mall.activity.AdrAddActivity;
import com.lm.lanyi.mall.activity.AdrListActivity;
import com.lm.lanyi.mall.activity.MallPayment2Activity;
import com.lm.lanyi.mall.activity.MallPaymentActivity;
import com.lm.lanyi.mall.activity.MallPaymentResultActivity;
import com.lm.lanyi.mall.activity.OrderConfirmActivity;
import com.lm.lanyi.mall.entity.OrderSubmitResultEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.Store;

/** OrderConfirmActivity against the API server replacement: each way in, submit and address. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

    /**
     * The Store behind the running TestServer. Tests read and write its tables only inside
     * TestServer.read or TestServer.change.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
        // Matches user id 10001, whose balance row the tests set here and check after each submit.
        App.model.setAccess_token("token-10001");
        // Coin 500, sugar 300 and money 100.00 are the figures that every deduction text and
        // remaining balance below is derived from.
        balance("10001", "coin", "500", "sugar", "300", "money", "100.00");
        TestServer.change(() -> {
            JsonArray addresses = store.table("addresses");
            // Walks backwards so that removing an entry does not shift the entries still to be
            // visited. This leaves user 10002 with no address for
            // withoutAnAddressOneIsAddedAndUsed.
            for (int i = addresses.size() - 1; i >= 0; i--) {
                if ("10002".equals(addresses.get(i).getAsJsonObject().get("user_id").getAsString())) {
                    addresses.remove(i);
                }
            }
        });
    }

    @After
    public void tearDown() {
        // Runs any main-thread work still queued before the router is torn down.
        ShadowLooper.idleMainLooper();
        // Restores the switch that groupGoodsWithAliPayOffTakeTheBalance turns off.
        TestServer.change(() -> store.object("deductions").addProperty("group_ali_pay_switch", "1"));
        ARouter.getInstance().destroy();
    }

    @Test
    public void buyNowShowsThePreviewAndGoesToPayment() {
        // Two units at 128.00 each give the 256.00 subtotal. Coin 500 offers ¥50.00, sugar 300
        // offers ¥25.60 (a tenth of 256.00), and the full 100.00 of money can be offset. No box is
        // ticked yet, so the shown price is undeducted.
        OrderConfirmActivity a = open("goods_id", "1", "spec_id", "11", "num", "2", "goodtype", "1", "one_id", "");
        assertEquals("张三\t138****0001", text(a, R.id.tv_contact));
        assertEquals("北京市朝阳区建国路88号", text(a, R.id.tv_address));
        assertEquals("山间茶铺", text(a, R.id.tv_shop_name));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("共2件商品，小计 ￥256.00 元", text(a, R.id.tv_total_price));
        assertEquals("当前可用缘分500，抵扣 ￥50.00", text(a, R.id.tv_sjy_description));
        assertEquals("当前可用签到积分300，抵扣 ￥25.60", text(a, R.id.tv_suger_description));
        assertEquals("当前可用余额:100.00，是否抵扣￥100.00", text(a, R.id.tv_yue_description));
        assertEquals("￥256.00", text(a, R.id.tv_show_price));
        ((EditText) a.findViewById(R.id.et_message)).setText("周末送");
        // Submitting records a "buy" order with status 0 (unpaid), hands the submit result to the
        // payment screen with a matching order id, and finishes this screen.
        Intent next = pay(a);
        assertEquals(MallPaymentActivity.class.getName(), next.getComponent().getClassName());
        OrderSubmitResultEntity result = next.getParcelableExtra("submitResultEntity");
        JsonObject order = lastOrder();
        assertEquals(order.get("order_id").getAsString(), result.getOrder_id());
        assertEquals("buy", order.get("way").getAsString());
        assertEquals("13800000001", order.get("mobile").getAsString());
        assertEquals("周末送", order.get("message").getAsString());
        assertEquals("256.00", order.get("pay_price").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void yiWayIn() {
        // one_id is the only extra that separates this way in from the others, and it is stored on
        // the order as given.
        wayIn("yi", MallPaymentActivity.class, "goodtype", "", "one_id", "7");
        assertEquals("7", lastOrder().get("one_id").getAsString());
    }

    @Test
    public void mianFeiWayIn() {
        wayIn("mianfei", MallPaymentActivity.class, "goodtype", "8", "one_id", "");
    }

    @Test
    public void hyWayInSendsAddressMobileAndDeduction() {
        // A null route leaves the submit to this test, so the coin box can be ticked first. The
        // order records use_type 1 and a 25.60 deduction, and coin drops from 500 to 244, which is
        // 256 coin spent. This way in leads to MallPayment2Activity.
        OrderConfirmActivity a = wayIn("hy", null, "goodtype", "11");
        ((CheckBox) a.findViewById(R.id.btn_sjy)).setChecked(true);
        assertEquals(MallPayment2Activity.class.getName(), pay(a).getComponent().getClassName());
        JsonObject order = lastOrder();
        assertEquals("13800000001", order.get("mobile").getAsString());
        assertEquals("北京市朝阳区建国路88号", order.get("address").getAsString());
        assertEquals(1, order.get("use_type").getAsInt());
        assertEquals("25.60", order.get("deduct").getAsString());
        assertEquals("244", balance("10001").get("coin").getAsString());
    }

    @Test
    public void baoDanWayIn() {
        wayIn("baodan", MallPaymentActivity.class, "goodtype", "13", "one_id", "");
    }

    @Test
    public void zhuBaoWayInShowsNoCurrencySign() {
        // One unit shows 128.00, with no ¥ sign for this way in.
        OrderConfirmActivity a = wayIn("zhubao", MallPaymentActivity.class, "goodtype", "14", "one_id", "");
        assertEquals("128.00", text(a, R.id.tv_show_price));
    }

    @Test
    public void groupWayInSendsGroupIdAndNum() {
        wayIn("group", MallPaymentActivity.class, "goodtype", "1", "group_id", "g1");
        assertEquals("g1", lastOrder().get("group_id").getAsString());
    }

    @Test
    public void groupFromJumpBundlePaysFromBalance() {
        // Goods 2 in group g2 costs 66.00. Paying from a money balance of 100.00 leaves 34.00,
        // marks the order paid (status 1) and goes straight to the result screen with pay_status
        // 1.
        OrderConfirmActivity a = openGroupBundle();
        assertEquals("￥66.00", text(a, R.id.tv_show_price));
        Intent next = pay(a);
        assertEquals(MallPaymentResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("余额支付￥66.00，订单已支付", next.getStringExtra("pay_description"));
        assertEquals(1, next.getIntExtra("pay_status", 0));
        assertEquals("1", lastOrder().get("status").getAsString());
        assertEquals("34.00", balance("10001").get("money").getAsString());
    }

    @Test
    public void groupPayWithTooLittleBalanceStaysUnpaid() {
        // A money balance of 10.00 is below the 66.00 price, so submit shows the balance-too-low
        // toast. The last order stays at status 0, money stays at 10.00, and the screen stays
        // open.
        balance("10001", "money", "10.00");
        OrderConfirmActivity a = openGroupBundle();
        click(a, R.id.tv_pay);
        assertTrue(TestServer.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", lastOrder().get("status").getAsString());
        assertEquals("10.00", balance("10001").get("money").getAsString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void groupGoodsWithAliPayOffTakeTheBalance() {
        // With the switch off, the money box is forced on and cannot be unticked. The full 66.00
        // is deducted, so the order is already paid when the result screen opens.
        TestServer.change(() -> store.object("deductions").addProperty("group_ali_pay_switch", "0"));
        OrderConfirmActivity a = open("goods_id", "2", "spec_id", "21", "num", "1", "goodtype", "3", "one_id", "");
        CheckBox yue = a.findViewById(R.id.btn_yue);
        assertTrue(yue.isChecked());
        assertFalse(yue.isClickable());
        assertEquals("当前可用余额:100.00，已抵扣￥66.00", text(a, R.id.tv_yue_description));
        Intent next = pay(a);
        assertEquals(MallPaymentResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("订单已支付", next.getStringExtra("pay_description"));
        assertEquals("66.00", lastOrder().get("deduct").getAsString());
        assertEquals("34.00", balance("10001").get("money").getAsString());
    }

    @Test
    public void shoppingCartShowsFreightAndSubmitsItsLines() {
        // One line gives product_num as a number and the other as a string, so the screen must
        // accept both forms. Three units make the 168.00 subtotal, and adding 14.00 freight gives
        // the 182.00 total that is submitted.
        String data = "[{\"product_id\":\"2\",\"spec_id\":\"21\",\"product_num\":2},{\"product_id\":\"3\",\"spec_id\":\"32\",\"product_num\":\"1\"}]";
        OrderConfirmActivity a = open(new Intent().putExtra("from", "ShoppingCart").putExtra("data", data));
        assertEquals("共3件商品，小计 ￥168.00 元", text(a, R.id.tv_total_price));
        assertEquals("14.00", text(a, R.id.tv_freight));
        click(a, R.id.rl_freight);
        // Tapping the freight row opens a popup with two rows. It is dismissed so the submit tap
        // that follows reaches the screen.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(2, ((android.view.ViewGroup) popup.getContentView().findViewById(R.id.ll_list)).getChildCount());
        popup.dismiss();
        assertEquals(MallPaymentActivity.class.getName(), pay(a).getComponent().getClassName());
        assertEquals("cart", lastOrder().get("way").getAsString());
        assertEquals(2, lastOrder().getAsJsonArray("lines").size());
        assertEquals("182.00", lastOrder().get("total").getAsString());
    }

    @Test
    public void deductionsAreExclusiveAndTheChosenOneIsTaken() {
        OrderConfirmActivity a = open("goods_id", "1", "spec_id", "11", "num", "2", "goodtype", "1", "one_id", "");
        CheckBox coin = a.findViewById(R.id.btn_sjy);
        CheckBox sugar = a.findViewById(R.id.btn_suger);
        CheckBox yue = a.findViewById(R.id.btn_yue);
        // Each box unticks the one checked before. Coin gives 256.00 − 50.00 = 206.00, then money
        // gives 256.00 − 100.00 = 156.00, then sugar gives 256.00 − 25.60 = 230.40. Only sugar is
        // charged: use_type 2, sugar 300 → 44 (256 spent), and money untouched.
        coin.setChecked(true);
        assertEquals("206.00", text(a, R.id.tv_show_price));
        yue.setChecked(true);
        assertFalse(coin.isChecked());
        assertEquals("156.00", text(a, R.id.tv_show_price));
        assertEquals("当前可用余额:100.00，已抵扣￥100.00", text(a, R.id.tv_yue_description));
        sugar.setChecked(true);
        assertFalse(yue.isChecked());
        assertEquals("230.40", text(a, R.id.tv_show_price));
        pay(a);
        assertEquals(2, lastOrder().get("use_type").getAsInt());
        assertEquals("230.40", lastOrder().get("pay_price").getAsString());
        assertEquals("44", balance("10001").get("sugar").getAsString());
        assertEquals("100.00", balance("10001").get("money").getAsString());
    }

    @Test
    public void tapsBeforeThePreviewHasComeAreIgnored() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("from", "BuyNow").putExtra("goods_id", "1").putExtra("spec_id", "11").putExtra("num", "2");
        // The screen is built and tapped inside TestServer.read, so both taps come before the
        // preview is applied. Once the price shows, the coin box is still unticked and the price
        // is undeducted.
        OrderConfirmActivity a = TestServer.read(() -> {
            OrderConfirmActivity early = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
            click(early, R.id.btn_sjy);
            click(early, R.id.rl_freight);
            return early;
        });
        assertTrue(TestServer.await(() -> text(a, R.id.tv_show_price).length() > 0));
        assertFalse(((CheckBox) a.findViewById(R.id.btn_sjy)).isChecked());
        assertEquals("￥256.00", text(a, R.id.tv_show_price));
    }

    @Test
    public void withoutAnAddressOneIsAddedAndUsed() {
        // User 10002 has had all addresses removed in setUp. The screen shows the no-address view
        // and hides all three deduction rows.
        App.model.setAccess_token("token-10002");
        OrderConfirmActivity a = open("goods_id", "3", "spec_id", "31", "num", "1", "goodtype", "1", "one_id", "");
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_no_address).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_address).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_use_coin).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_use_sugar).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_use_yue).getVisibility());
        // The order count is taken before submit. Submit must then fail with the choose-an-address
        // toast and write no order.
        int orders = TestServer.read(() -> store.table("orders").size());
        click(a, R.id.tv_pay);
        assertTrue(TestServer.await(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(orders, (int) TestServer.read(() -> store.table("orders").size()));

        // The no-address view opens the add-address screen with request code 10004. The saved
        // address comes back, is shown with a masked mobile, is used by the order, and is stored
        // as the default address.
        click(a, R.id.iv_no_address);
        Intent picked = pick(a, AdrAddActivity.class, 10004, adr -> {
            ((EditText) adr.findViewById(R.id.et_name)).setText("王五");
            ((EditText) adr.findViewById(R.id.et_mobile)).setText("13700000003");
            ((EditText) adr.findViewById(R.id.et_address)).setText("杭州市西湖区文三路1号");
            click(adr, R.id.tv_save);
        });
        assertEquals("王五\t137****0003", text(a, R.id.tv_contact));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_address).getVisibility());
        assertEquals("杭州市西湖区文三路1号", picked.getStringExtra("address"));
        pay(a);
        assertEquals("13700000003", lastOrder().get("mobile").getAsString());
        assertEquals("1", TestServer.read(() -> store.table("addresses").get(store.table("addresses").size() - 1).getAsJsonObject().get("is_default").getAsString()));
    }

    @Test
    public void addressListPicksAnotherAddress() {
        OrderConfirmActivity a = open("goods_id", "1", "spec_id", "11", "num", "1", "goodtype", "1", "one_id", "");
        // The address row opens the address list with request code 10003. The test waits until
        // both entries are bound as child views, so getChildAt(1) exists when it taps the second.
        click(a, R.id.rl_address);
        pick(a, AdrListActivity.class, 10003, list -> {
            RecyclerView rv = list.findViewById(R.id.rv_address);
            assertTrue(TestServer.await(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2));
            rv.getChildAt(1).performClick();
        });
        assertEquals("李四\t139****0002", text(a, R.id.tv_contact));
        pay(a);
        assertEquals("上海市浦东新区世纪大道100号", lastOrder().get("address").getAsString());
    }

    // ---- helpers ----

    /** Opens the way in, submits, and checks the order's way and the next route (null: not yet). */
    private OrderConfirmActivity wayIn(String way, Class<?> route, String... extras) {
        // Prefixes goods 1, spec 11, one unit to the caller's extras, so a later duplicate key in
        // extras overrides the prefix.
        String[] all = new String[extras.length + 6];
        System.arraycopy(new String[]{"goods_id", "1", "spec_id", "11", "num", "1"}, 0, all, 0, 6);
        System.arraycopy(extras, 0, all, 6, extras.length);
        OrderConfirmActivity a = open(all);
        // The Store's ways entry lists the deductions offered for this way. Each deduction row
        // must be visible exactly when its name appears in that string.
        String offered = TestServer.read(() -> store.object("deductions").getAsJsonObject("ways").get(way).getAsString());
        assertEquals(offered.contains("coin"), a.findViewById(R.id.rl_use_coin).getVisibility() == View.VISIBLE);
        assertEquals(offered.contains("sugar"), a.findViewById(R.id.rl_use_sugar).getVisibility() == View.VISIBLE);
        assertEquals(offered.contains("money"), a.findViewById(R.id.rl_use_yue).getVisibility() == View.VISIBLE);
        if (route != null) {
            assertEquals(route.getName(), pay(a).getComponent().getClassName());
            assertEquals(way, lastOrder().get("way").getAsString());
        }
        return a;
    }

    private OrderConfirmActivity openGroupBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "BuyNow");
        bundle.putString("goods_id", "2");
        bundle.putString("spec_id", "21");
        bundle.putString("num", "1");
        bundle.putString("group_id", "g2");
        // Every extra, including from, travels inside the jumpBundle extra rather than as a
        // top-level extra.
        return open(new Intent().putExtra("jumpBundle", bundle));
    }

    private OrderConfirmActivity open(String... extras) {
        Intent intent = new Intent().putExtra("from", "BuyNow");
        // Extras come as key/value pairs; an odd count throws ArrayIndexOutOfBoundsException. A
        // later "from" pair replaces the BuyNow default.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(intent);
    }

    private OrderConfirmActivity open(Intent intent) {
        // Gives the intent its target component, whatever extras it already carries.
        intent.setClass(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class);
        OrderConfirmActivity a = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // A non-empty shown price marks the preview as applied. Every open waits for it before
        // returning.
        assertTrue(TestServer.await(() -> text(a, R.id.tv_show_price).length() > 0));
        return a;
    }

    /** Submits and answers the next screen started. */
    private Intent pay(OrderConfirmActivity a) {
        // Clears earlier starts so that an activity started before this submit is not taken for
        // its result. getNextStartedActivity then consumes the intent that was peeked.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(a, R.id.tv_pay);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertTrue(TestServer.await(() -> app.peekNextStartedActivity() != null));
        return app.getNextStartedActivity();
    }

    private interface Screen {
        void use(Activity activity);
    }

    /** Runs the address screen the confirm screen started for code, and hands its result back. */
    private Intent pick(OrderConfirmActivity a, Class<? extends Activity> screen, int code, Screen use) {
        // Waits for startActivityForResult, checks the request code and target class, then builds
        // that screen from the same intent and lets use drive it. Once the screen finishes, its
        // result code and intent are passed back through receiveResult, which delivers them to the
        // confirm screen.
        ShadowActivity shadow = shadowOf(a);
        assertTrue(TestServer.await(() -> shadow.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(code, started.requestCode);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        Activity adr = Robolectric.buildActivity(screen, started.intent).setup().get();
        use.use(adr);
        assertTrue(TestServer.await(adr::isFinishing));
        Intent result = shadowOf(adr).getResultIntent();
        assertNotNull(result);
        shadow.receiveResult(started.intent, shadowOf(adr).getResultCode(), result);
        return result;
    }

    /** Clicks, then lets the main looper run (Butter Knife's click debounce is re-armed there). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A copy of the user's balance row, after setting these values ("key", "value", …) in it. */
    private JsonObject balance(String user, String... set) {
        return TestServer.read(() -> {
            // Values are written into the live row, then a deep copy is returned, so later server
            // changes cannot alter what the test holds. An unknown user fails with an
            // AssertionError naming it.
            for (int i = 0; i < store.table("balances").size(); i++) {
                JsonObject row = store.table("balances").get(i).getAsJsonObject();
                if (user.equals(row.get("user_id").getAsString())) {
                    for (int k = 0; k < set.length; k += 2) {
                        row.addProperty(set[k], set[k + 1]);
                    }
                    return row.deepCopy();
                }
            }
            throw new AssertionError(user);
        });
    }

    private JsonObject lastOrder() {
        return TestServer.read(() -> {
            JsonArray orders = store.table("orders");
            // The last entry is the newest order; an empty table throws. A deep copy is returned
            // for the same reason as in balance.
            return orders.get(orders.size() - 1).getAsJsonObject().deepCopy();
        });
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
