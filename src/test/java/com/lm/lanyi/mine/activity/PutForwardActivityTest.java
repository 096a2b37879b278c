/*
 * Drives the withdrawal screen under Robolectric against the store of the test server that
 * TestServer.start returns. Each test opens the screen through its ARouter route, where the module
 * extra picks amount mode ("") or quantity mode ("Log"). It then types and clicks on the
 * activity's view fields and waits with TestServer.await for the screen to settle. Results are
 * checked against the wallets and withdrawals tables, read through TestServer.read. setUp signs in
 * user 10001 with the ad switch off before any screen opens, and tearDown resets QbManager.noAd
 * and ARouter so one test's settings do not reach the next.
 */
package com.lm.lanyi.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.base.App;
import com.qubian.mob.QbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import apiserver.Store;

/** Withdrawal, opened by its route as the Mine tab's columns open it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PutForwardActivityTest {

    /**
     * Read only inside TestServer.read and changed only inside TestServer.change, so every look at
     * server rows goes through those two calls.
     */
    private Store store;
    /**
     * The controller is kept so a test can pause and resume the screen to make it reload; a is the
     * activity whose bound views the tests touch directly.
     */
    private ActivityController<PutForwardActivity> screen;
    private PutForwardActivity a;

    @Before
    public void setUp() {
        store = TestServer.start().store();
        // The uid matches the "10001" that wallet() looks up, so the balances compared are this
        // user's; a test may swap the token before open, and "0" keeps the reward video out of the
        // submit path unless a test sets "1".
        App.model.setAccess_token("token-10001");
        App.model.setUid("10001");
        App.model.setAd_switch("0");
    }

    @After
    public void tearDown() {
        // noAd is static and ARouter keeps state across instances, so both are reset or the next
        // test in the same JVM would inherit them.
        QbManager.noAd = false;
        ARouter.getInstance().destroy();
    }

    private void open(String module) {
        // The intent is built by the route and then taken from the application's started-activity
        // queue, so the extras the screen sees are the route's; type is always "30" here.
        ARouter.getInstance().build("/mine/PutForwardActivity").withString("module", module).withString("type", "30").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(PutForwardActivity.class, intent).setup();
        a = screen.get();
        // The balance arrives from the server after setup, so every test starts only once tvMoney
        // has text.
        assertTrue(TestServer.await(() -> a.tvMoney.getText().length() > 0));
    }

    /**
     * Linear scan of the wallets table for the row whose user_id equals uid; returns that row's
     * field as a string, or null when no row matches.
     */
    private String wallet(String uid, String field) {
        return TestServer.read(() -> {
            for (JsonElement e : store.table("wallets")) {
                if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                    return e.getAsJsonObject().get(field).getAsString();
                }
            }
            return null;
        });
    }

    private int withdrawals() {
        return TestServer.read(() -> store.table("withdrawals").size());
    }

    private JsonObject lastWithdrawal() {
        return TestServer.read(() -> {
            JsonArray all = store.table("withdrawals");
            // Expects at least one row; the deep copy keeps the returned row from being changed by
            // later writes to the store.
            return all.get(all.size() - 1).getAsJsonObject().deepCopy();
        });
    }

    /** Types the amount, submits, and waits until the screen shows the balance the server moved. */
    private void withdraw(String amount, String field) {
        String before = wallet("10001", field);
        // Expected balance, kept at the wallet's own scale so it compares as text: a coupon of
        // "61" less "5" gives "56".
        String after = new BigDecimal(before).subtract(new BigDecimal(amount))
                .setScale(new BigDecimal(before).scale()).toPlainString();
        a.etTakeMoney.setText(amount);
        a.tvPutForward.performClick();
        // The screen is awaited first, then the table and the newest withdrawal's amount are
        // checked, so screen and server must agree.
        assertTrue(TestServer.await(() -> after.equals(a.tvMoney.getText().toString())));
        assertEquals(after, wallet("10001", field));
        assertEquals(amount, lastWithdrawal().get("amount").getAsString());
    }

    @Test
    public void amountModeShowsTheFeeAndWithdrawsToTheChosenCard() {
        open("");
        assertEquals("金额", a.tvMoneyTitle.getText().toString());
        assertEquals(View.VISIBLE, a.tvMoneyLabel.getVisibility());
        assertEquals(wallet("10001", "money"), a.tvMoney.getText().toString());
        assertEquals("中国银行(6222)", a.tvBankCard.getText().toString());
        a.etTakeMoney.setText("100");
        // The fee line updates after typing, hence the wait rather than a direct read.
        assertTrue(TestServer.await(() -> "手续费:兑换券1.00 贡献值0.50".equals(a.tvShouXu.getText().toString())));

        a.llChooseCard.performClick();
        // With cards on file the chooser shows tvType and hides tvAdd; a user without cards gets
        // the reverse.
        assertEquals(View.VISIBLE, a.tvType.getVisibility());
        assertEquals(View.GONE, a.tvAdd.getVisibility());
        // The card list is never laid out on its own here; measuring at an exact width of 720 with
        // an unspecified height and then laying out creates the rows, so getChildAt(1) exists.
        a.contentView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        a.contentView.layout(0, 0, 720, a.contentView.getMeasuredHeight());
        a.rlv.getChildAt(1).performClick();
        assertEquals("建设银行(6217)", a.tvBankCard.getText().toString());
        withdraw("100", "money");
        // The withdrawal stores the chosen card's display text as its account.
        assertEquals("建设银行(6217)", lastWithdrawal().get("account").getAsString());
    }

    @Test
    public void takeAllAndTheWalletAccounts() {
        open("");
        a.tvTakeAll.performClick();
        // Take-all copies the displayed balance verbatim into the input.
        assertEquals(a.tvMoney.getText().toString(), a.etTakeMoney.getText().toString());

        a.rb_weixin.performClick();
        assertEquals("wx_13800000001", a.tvBankCard.getText().toString());
        // In a wallet mode the account row opens PayMessActivity with type "1" rather than the
        // card chooser.
        a.llChooseCard.performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayMessActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("type"));
        withdraw("1", "money");
        assertEquals("1", lastWithdrawal().get("pay_type").getAsString());
        assertEquals("wx_13800000001", a.tvBankCard.getText().toString());

        a.rb_zhifubao.performClick();
        // Alipay has no account for this user, so only the hint shows and a submit is refused
        // before any record is written.
        assertEquals("请上传支付宝账户信息", a.tvBankCard.getHint().toString());
        int records = withdrawals();
        a.tvPutForward.performClick();
        assertEquals("请选择账号", ShadowToast.getTextOfLatestToast());
        assertEquals(records, withdrawals());
    }

    @Test
    public void walletOptionsWithoutTheInfoHaveNoAccount() {
        App.model.setAccess_token("");
        // Built with no route, extras or token, and not waited on, so no user data reaches the
        // screen and the WeChat account stays empty.
        a = Robolectric.buildActivity(PutForwardActivity.class).setup().get();
        a.rb_weixin.performClick();
        assertEquals("", a.tvBankCard.getText().toString());
        a.etTakeMoney.setText("1");
        a.tvPutForward.performClick();
        assertEquals("请选择账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAmountAndOverdraftAreRefused() {
        open("");
        String before = wallet("10001", "money");
        a.tvPutForward.performClick();
        // An empty amount is refused at once on the screen; the overdraft is refused by the
        // server, so its toast has to be awaited.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        a.etTakeMoney.setText("99999999");
        a.tvPutForward.performClick();
        assertTrue(TestServer.await(() -> ShadowToast.showedToast("余额不足")));
        assertEquals(before, wallet("10001", "money"));
    }

    @Test
    public void withoutAnAccountTheSubmitStopsWithItsToast() {
        App.model.setAccess_token("token-10002");
        open("");
        // User 10002 has no card, so the field shows its add-a-card hint.
        assertEquals("请添加银行卡", a.tvBankCard.getHint().toString());
        int records = withdrawals();
        a.etTakeMoney.setText("1");
        a.tvPutForward.performClick();
        assertEquals("请选择账号", ShadowToast.getTextOfLatestToast());
        // Pending main-thread work is run before the second count, so a submit that slipped
        // through would have landed by then.
        ShadowLooper.idleMainLooper();
        assertEquals(records, withdrawals());
        a.llChooseCard.performClick();
        assertEquals(View.VISIBLE, a.tvAdd.getVisibility());
        a.tvAdd.performClick();
        // EditBankCardActivity is started on the application, not the activity, so it is taken
        // from the application's queue.
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditBankCardActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("1", add.getStringExtra("type"));
    }

    @Test
    public void quantityModeWithdrawsVouchers() {
        open("Log");
        assertEquals("数量", a.tvMoneyTitle.getText().toString());
        assertEquals(View.GONE, a.tvMoneyLabel.getVisibility());
        assertEquals(wallet("10001", "coupon"), a.tvMoney.getText().toString());
        a.tvPutForward.performClick();
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        a.etTakeMoney.setText("99999999");
        a.tvPutForward.performClick();
        assertTrue(TestServer.await(() -> ShadowToast.showedToast("购物券不足")));
        // Changes row 0 of wallets, which the following wait shows to be user 10001's; the pause
        // and resume make the screen fetch the balance again.
        TestServer.change(() -> store.table("wallets").get(0).getAsJsonObject().addProperty("coupon", "61"));
        screen.pause().resume();
        assertTrue(TestServer.await(() -> "61".equals(a.tvMoney.getText().toString())));
        withdraw("5", "coupon");
        assertEquals("coupon", lastWithdrawal().get("kind").getAsString());
    }

    @Test
    public void withTheAdSwitchOnTheRewardVideoComesFirst() {
        App.model.setAd_switch("1");
        open("");
        int records = withdrawals();
        a.etTakeMoney.setText("1");
        a.tvPutForward.performClick();
        // With the switch on, a tap first disables the button while the reward video runs; running
        // the looper re-enables it and no withdrawal has been written yet.
        assertFalse(a.tvPutForward.isClickable());
        ShadowLooper.idleMainLooper();
        assertTrue(a.tvPutForward.isClickable());
        assertEquals(records, withdrawals());
        withdraw("1", "money");
    }

    @Test
    public void aRewardVideoThatFailsToLoadLetsTheNextTapSubmit() {
        App.model.setAd_switch("1");
        // With noAd set the video fails to load; the button comes back and the next tap submits
        // directly.
        QbManager.noAd = true;
        open("");
        a.tvPutForward.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.tvPutForward.isClickable());
        withdraw("1", "money");
    }

    @Test
    public void putAliScreenBindsItsViews() {
        // PutAliActivity is only checked for having bound its views.
        PutAliActivity ali = Robolectric.buildActivity(PutAliActivity.class).setup().get();
        assertNotNull(ali.tvAliAccount);
        assertNotNull(ali.etTakeMoney);
    }
}
