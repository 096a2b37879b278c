// Replacement of the app's API server (tests and local runs): the Mine tab and withdrawal.
package apiserver;

import static apiserver.ApiServer.signedIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/**
 * Mine: 1003 activation info, 1004 activate, 1005 withdrawal info, 1006 fee, 1007 withdraw,
 * 1008 agreement, 1009 circle application, 1010 circle check, 1011 the Mine tab's sections.
 * Log: 1011/1012 the same withdrawal of vouchers (a quantity). Live: 1001 anchor application
 * status (only the Mine tab asks it). Every call needs a signed-in user.
 */
public class MineApi {

    static void install() {
        ApiServer.register("Mine", Map.of(
                "1003", MineApi::jiHuoInfo,
                "1004", MineApi::jihuo,
                "1005", (p, s) -> putForwardInfo(p, s, "money"),
                "1006", MineApi::shouXu,
                "1007", (p, s) -> putForward(p, s, "money"),
                "1008", MineApi::agreement,
                "1009", MineApi::circleApply,
                "1010", MineApi::checkCircle,
                "1011", MineApi::content));
        ApiServer.register("Log", Map.of(
                "1011", (p, s) -> putForwardInfo(p, s, "coupon"),
                "1012", (p, s) -> putForward(p, s, "coupon")));
        ApiServer.register("Live", Map.of("1001", MineApi::anchorStatus));
    }

    private static String uid(JsonObject params, Store store) {
        return signedIn(params, store).get("_id").getAsString();
    }

    /** The user's row of that table, or null. */
    private static JsonObject row(Store store, String table, String uid) {
        for (JsonElement e : store.table(table)) {
            if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The sections in their order; order badges counted for this user, pictures on this server. */
    static Object content(JsonObject params, Store store) {
        JsonObject badges = row(store, "order_badges", uid(params, store));
        JsonArray sections = store.table("mine_sections").deepCopy();
        for (JsonElement section : sections) {
            for (JsonElement c : section.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject column = c.getAsJsonObject();
                if (column.has("img_url")) {
                    column.add("img_url", store.withBase(column.get("img_url")));
                }
                if (column.has("key")) {
                    String key = column.get("key").getAsString();
                    column.addProperty("order_num", badges != null && badges.has(key) ? badges.get(key).getAsString() : "0");
                }
            }
        }
        return sections;
    }

    /** The user's balances and payout accounts; a user without one gets an empty wallet. */
    private static JsonObject wallet(JsonObject params, Store store) {
        String uid = uid(params, store);
        JsonObject wallet = row(store, "wallets", uid);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("user_id", uid);
            wallet.addProperty("money", "0.00");
            wallet.addProperty("coupon", "0");
            wallet.addProperty("wecaht", "");
            wallet.addProperty("ali", "");
            store.table("wallets").add(wallet);
        }
        return wallet;
    }

    /** PutForwardBean: the balance named by field, the accounts, the user's cards and the note. */
    static Object putForwardInfo(JsonObject params, Store store, String field) {
        JsonObject wallet = wallet(params, store);
        JsonObject out = new JsonObject();
        out.addProperty("money", wallet.get(field).getAsString());
        for (String kind : new String[]{"wecaht", "ali"}) {
            JsonObject account = new JsonObject();
            account.addProperty("account", wallet.get(kind).getAsString());
            out.add(kind, account);
        }
        JsonArray bank = new JsonArray();
        for (JsonElement card : store.table("bank_cards")) {
            if (wallet.get("user_id").equals(card.getAsJsonObject().get("user_id"))) {
                bank.add(card.deepCopy());
            }
        }
        out.add("bank", bank);
        out.add("note", store.object("withdraw_rule").get("note"));
        return out;
    }

    private static BigDecimal amount(JsonObject params) {
        try {
            BigDecimal amount = new BigDecimal(ApiServer.need(params, "amount"));
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ApiServer.Refusal("请输入正确的数额");
    }

    /** ShouXuBean: the fee of that amount, in vouchers (dd) and contribution points (cc). */
    static Object shouXu(JsonObject params, Store store) {
        uid(params, store);
        BigDecimal amount = amount(params);
        JsonObject rule = store.object("withdraw_rule");
        JsonObject out = new JsonObject();
        for (String kind : new String[]{"dd", "cc"}) {
            BigDecimal rate = new BigDecimal(rule.get(kind + "_rate").getAsString());
            out.addProperty(kind, amount.multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        return out;
    }

    /**
     * params: amount, pay_type (1 WeChat, 2 Alipay, 3 card), card_id. Takes the amount off the
     * balance named by field and records the withdrawal (status 0, under review) with its fee.
     */
    static Object putForward(JsonObject params, Store store, String field) {
        JsonObject wallet = wallet(params, store);
        BigDecimal amount = amount(params);
        String payType = ApiServer.need(params, "pay_type");
        String account = null;
        if ("1".equals(payType) || "2".equals(payType)) {
            account = wallet.get("1".equals(payType) ? "wecaht" : "ali").getAsString();
            if (account.isEmpty()) {
                throw new ApiServer.Refusal("1".equals(payType) ? "请先上传微信账户信息" : "请先上传支付宝账户信息");
            }
        } else if ("3".equals(payType)) {
            JsonElement cardId = params.get("card_id");
            for (JsonElement card : store.table("bank_cards")) {
                JsonObject c = card.getAsJsonObject();
                if (wallet.get("user_id").equals(c.get("user_id")) && c.get("_id").equals(cardId)) {
                    account = c.get("bank_name").getAsString();
                }
            }
            if (account == null) {
                throw new ApiServer.Refusal("请选择提现银行卡");
            }
        } else {
            throw new ApiServer.Refusal("提现方式错误");
        }
        BigDecimal balance = new BigDecimal(wallet.get(field).getAsString());
        if (amount.compareTo(balance) > 0) {
            throw new ApiServer.Refusal("money".equals(field) ? "余额不足" : "购物券不足");
        }
        BigDecimal left = balance.subtract(amount);
        wallet.addProperty(field, "money".equals(field) ? left.setScale(2, RoundingMode.HALF_UP).toPlainString()
                : left.stripTrailingZeros().toPlainString());
        JsonObject record = ((JsonObject) shouXu(params, store)).deepCopy();
        record.add("user_id", wallet.get("user_id"));
        record.addProperty("kind", field);
        record.addProperty("amount", amount.toPlainString());
        record.addProperty("pay_type", payType);
        record.addProperty("account", account);
        record.addProperty("status", "0");
        store.table("withdrawals").add(record);
        return null;
    }

    /** JiHuoInfoBean: is_frozen 1 with the reason while the account waits for activation. */
    static Object jiHuoInfo(JsonObject params, Store store) {
        JsonObject row = row(store, "activations", uid(params, store));
        JsonObject out = new JsonObject();
        out.addProperty("is_frozen", row == null ? 0 : row.get("is_frozen").getAsInt());
        out.addProperty("msg", row == null ? "您的账号状态正常" : row.get("msg").getAsString());
        return out;
    }

    static Object jihuo(JsonObject params, Store store) {
        JsonObject row = row(store, "activations", uid(params, store));
        if (row == null || row.get("is_frozen").getAsInt() == 0) {
            throw new ApiServer.Refusal("您的账号无需激活");
        }
        row.addProperty("is_frozen", 0);
        row.addProperty("msg", "您的账号已激活");
        return null;
    }

    /** AgreementBean: the stored text of the agreement with that title. */
    static Object agreement(JsonObject params, Store store) {
        uid(params, store);
        String title = ApiServer.need(params, "title");
        for (JsonElement e : store.table("agreements")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                JsonObject out = new JsonObject();
                out.add("content", e.getAsJsonObject().get("content"));
                return out;
            }
        }
        throw new ApiServer.Refusal("协议不存在");
    }

    /** Stores an application to join the circle (status 0, under review). */
    static Object circleApply(JsonObject params, Store store) {
        String uid = uid(params, store);
        String reason = ApiServer.need(params, "reason");
        if (row(store, "circle_members", uid) != null) {
            throw new ApiServer.Refusal("您已加入圈子");
        }
        if (row(store, "circle_applies", uid) != null) {
            throw new ApiServer.Refusal("申请审核中，请勿重复提交");
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("user_id", uid);
        apply.addProperty("reason", reason);
        apply.addProperty("status", "0");
        store.table("circle_applies").add(apply);
        return null;
    }

    /** CircleBean: status "1" and the circle's page for a member; otherwise why not. */
    static Object checkCircle(JsonObject params, Store store) {
        String uid = uid(params, store);
        JsonObject out = new JsonObject();
        if (row(store, "circle_members", uid) != null) {
            out.addProperty("status", "1");
            out.add("url", store.withBase(store.object("circle").get("url")));
        } else {
            out.addProperty("status", "0");
            out.addProperty("msg", row(store, "circle_applies", uid) != null ? "入圈申请审核中" : "暂未加入圈子，请先申请");
        }
        return out;
    }

    /**
     * ShenQingZhuBoMessBean: the bond and the user's application, apply_status as MineAdapter reads
     * it: "0" under review, "2" already an anchor, "3" refused, "" none.
     */
    static Object anchorStatus(JsonObject params, Store store) {
        JsonObject row = row(store, "anchor_applies", uid(params, store));
        JsonObject out = new JsonObject();
        out.add("bond", store.object("anchor").get("bond"));
        out.addProperty("apply_status", row == null ? "" : row.get("apply_status").getAsString());
        out.addProperty("apply_status_msg", row == null ? "未申请" : row.get("apply_status_msg").getAsString());
        return out;
    }
}
