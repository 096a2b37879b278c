// Replacement of the app's API server (tests and local runs): order confirmation, addresses and payment.
package apiserver;

import static apiserver.ApiServer.signedIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Mall (ShoppingCartModel) 1001–1019, 1029–1030: the order preview of each way in, the order
 * submits, paying from the balance, and the delivery addresses. Goods and specs come from the
 * goods table; seed/order.json holds addresses, balances (coin, sugar, money per user), the
 * deduction rules (which of coin/sugar/money each way in offers, and their rates) and orders.
 * A preview prices the goods at their spec price plus each goods' freight; an order is priced the
 * same way, takes the chosen deduction from the balance and stays unpaid ("0") while anything is
 * left to pay.
 */
public class OrderApi {

    static void install() {
        ApiServer.register("Mall", Map.ofEntries(
                Map.entry("1001", (p, s) -> preview(p, s, "buy")),
                Map.entry("1003", (p, s) -> preview(p, s, "yi")),
                Map.entry("1004", (p, s) -> preview(p, s, "mianfei")),
                Map.entry("1005", (p, s) -> preview(p, s, "group")),
                Map.entry("1006", (p, s) -> preview(p, s, "hy")),
                Map.entry("1007", (p, s) -> preview(p, s, "baodan")),
                Map.entry("1008", (p, s) -> preview(p, s, "zhubao")),
                Map.entry("1009", (p, s) -> preview(p, s, "cart")),
                Map.entry("1010", (p, s) -> submit(p, s, "cart")),
                Map.entry("1011", (p, s) -> submit(p, s, "buy")),
                Map.entry("1012", (p, s) -> submit(p, s, "group")),
                Map.entry("1014", (p, s) -> submit(p, s, "yi")),
                Map.entry("1015", (p, s) -> submit(p, s, "mianfei")),
                Map.entry("1016", (p, s) -> submit(p, s, "baodan")),
                Map.entry("1017", (p, s) -> submit(p, s, "zhubao")),
                Map.entry("1018", (p, s) -> submit(p, s, "hy")),
                Map.entry("1019", OrderApi::readyPay),
                Map.entry("1029", OrderApi::addressList),
                Map.entry("1030", OrderApi::addAddress)));
    }

    private static final String[] KINDS = {"coin", "sugar", "money"};

    /** The preview, shaped as OrderConfirmEntity. */
    static Object preview(JsonObject params, Store store, String way) {
        JsonObject user = signedIn(params, store);
        JsonObject out = price(params, store, way, user);
        JsonObject address = new JsonObject();
        JsonObject def = defaultAddress(store, id(user));
        address.addProperty("has_address", def == null ? "0" : "1");
        for (String key : new String[]{"name", "mobile", "address"}) {
            address.addProperty(key, def == null ? "" : def.get(key).getAsString());
        }
        out.add("address", address);
        out.remove("lines");
        return store.withBase(out);
    }

    /**
     * Creates the order: the address fields are needed; use_type 1/2/3 takes the coin, sugar or
     * money deduction the preview offers from the balance. Answers {order_id}.
     */
    static Object submit(JsonObject params, Store store, String way) {
        JsonObject user = signedIn(params, store);
        JsonObject priced = price(params, store, way, user);
        String name = text(params, "name");
        String mobile = text(params, "mobile");
        String address = text(params, "address");
        if (name.isEmpty() || mobile.isEmpty() || address.isEmpty()) {
            throw new ApiServer.Refusal("请选择收货地址");
        }
        int useType = params.has("use_type") ? number(params.get("use_type").getAsString(), "抵扣方式错误") : 0;
        if (useType < 0 || useType > 3) {
            throw new ApiServer.Refusal("抵扣方式错误");
        }
        BigDecimal total = money(priced.get("no_use_coin_price").getAsString());
        BigDecimal deduct = BigDecimal.ZERO.setScale(2);
        JsonObject balance = balance(store, id(user));
        if (useType > 0) {
            String kind = KINDS[useType - 1];
            deduct = money(priced.get(kind + "_money").getAsString());
            String used = priced.get("can_use_" + kind).getAsString();
            balance.addProperty(kind, kind.equals("money")
                    ? money(balance.get(kind).getAsString()).subtract(deduct).toPlainString()
                    : String.valueOf(balance.get(kind).getAsLong() - Long.parseLong(used)));
        }
        JsonArray orders = store.table("orders");
        JsonObject order = new JsonObject();
        String orderId = String.valueOf(100001 + orders.size());
        order.addProperty("order_id", orderId);
        order.addProperty("user_id", id(user));
        order.addProperty("way", way);
        order.add("lines", priced.get("lines"));
        order.addProperty("name", name);
        order.addProperty("mobile", mobile);
        order.addProperty("address", address);
        order.addProperty("message", text(params, "message"));
        order.addProperty("group_id", text(params, "group_id"));
        order.addProperty("one_id", text(params, "one_id"));
        order.addProperty("use_type", useType);
        order.addProperty("total", total.toPlainString());
        order.addProperty("deduct", deduct.toPlainString());
        BigDecimal pay = total.subtract(deduct);
        order.addProperty("pay_price", pay.toPlainString());
        order.addProperty("status", pay.signum() > 0 ? "0" : "1");
        orders.add(order);
        JsonObject out = new JsonObject();
        out.addProperty("order_id", orderId);
        return out;
    }

    /** Pays what is left of an order; type 3 pays from the balance. Answers {str}. */
    static Object readyPay(JsonObject params, Store store) {
        JsonObject user = signedIn(params, store);
        String orderId = ApiServer.need(params, "order_id");
        JsonObject order = null;
        for (JsonElement e : store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (orderId.equals(o.get("order_id").getAsString()) && id(user).equals(o.get("user_id").getAsString())) {
                order = o;
            }
        }
        if (order == null) {
            throw new ApiServer.Refusal("订单不存在");
        }
        JsonObject out = new JsonObject();
        if ("1".equals(order.get("status").getAsString())) {
            out.addProperty("str", "订单已支付");
            return out;
        }
        if (!"3".equals(ApiServer.need(params, "type"))) {
            throw new ApiServer.Refusal("暂不支持该支付方式");
        }
        JsonObject balance = balance(store, id(user));
        BigDecimal pay = money(order.get("pay_price").getAsString());
        BigDecimal left = money(balance.get("money").getAsString()).subtract(pay);
        if (left.signum() < 0) {
            throw new ApiServer.Refusal("余额不足");
        }
        balance.addProperty("money", left.toPlainString());
        order.addProperty("status", "1");
        out.addProperty("str", "余额支付￥" + pay.toPlainString() + "，订单已支付");
        return out;
    }

    /** {data: the user's addresses, the default first}. */
    static Object addressList(JsonObject params, Store store) {
        String userId = id(signedIn(params, store));
        JsonArray data = new JsonArray();
        JsonObject def = defaultAddress(store, userId);
        if (def != null) {
            data.add(def);
        }
        for (JsonElement e : store.table("addresses")) {
            if (e != def && userId.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                data.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** Stores a new address (the user's first one becomes the default) and answers it. */
    static Object addAddress(JsonObject params, Store store) {
        String userId = id(signedIn(params, store));
        String name = ApiServer.need(params, "name");
        String mobile = ApiServer.need(params, "mobile");
        String address = ApiServer.need(params, "address");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiServer.Refusal("请填写正确的手机号");
        }
        JsonArray table = store.table("addresses");
        long id = 0;
        for (JsonElement e : table) {
            id = Math.max(id, e.getAsJsonObject().get("_id").getAsLong());
        }
        JsonObject row = new JsonObject();
        row.addProperty("_id", String.valueOf(id + 1));
        row.addProperty("user_id", userId);
        row.addProperty("name", name);
        row.addProperty("mobile", mobile);
        row.addProperty("address", address);
        row.addProperty("is_default", defaultAddress(store, userId) == null ? "1" : "0");
        table.add(row);
        return row;
    }

    // ---- pricing ----

    /**
     * The order lines (goods_id/spec_id/num, or the cart's data of product_id/spec_id/product_num)
     * priced: goods, business, freight, totals and the deductions the way offers with the user's
     * balance. "lines" keeps {goods_id, spec_id, num, price} for the order.
     */
    private static JsonObject price(JsonObject params, Store store, String way, JsonObject user) {
        if (way.equals("group")) {
            ApiServer.need(params, "group_id");
        }
        if (way.equals("yi")) {
            ApiServer.need(params, "one_id");
        }
        List<String[]> wanted = new ArrayList<>();
        if (way.equals("cart")) {
            JsonElement data = params.get("data");
            if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
                throw new ApiServer.Refusal("请选择商品");
            }
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                wanted.add(new String[]{text(line, "product_id"), text(line, "spec_id"), text(line, "product_num")});
            }
        } else {
            wanted.add(new String[]{text(params, "goods_id"), text(params, "spec_id"), text(params, "num")});
        }
        JsonObject rules = store.object("deductions");
        JsonArray goods = new JsonArray();
        JsonArray lines = new JsonArray();
        JsonArray dispatch = new JsonArray();
        BigDecimal goodsPrice = BigDecimal.ZERO.setScale(2);
        BigDecimal freight = BigDecimal.ZERO.setScale(2);
        long count = 0;
        boolean groupGoods = way.equals("group");
        JsonObject business = null;
        for (String[] w : wanted) {
            JsonObject g = find(store.table("goods"), "_id", w[0], "商品不存在");
            JsonObject spec = find(g.getAsJsonArray("spec"), "_id", w[1], "请选择商品规格");
            int num = number(w[2], "购买数量错误");
            if (num <= 0) {
                throw new ApiServer.Refusal("购买数量错误");
            }
            if (num > spec.get("stock").getAsInt()) {
                throw new ApiServer.Refusal("库存不足");
            }
            BigDecimal price = money(spec.get("price").getAsString());
            goodsPrice = goodsPrice.add(price.multiply(BigDecimal.valueOf(num)));
            count += num;
            groupGoods |= "3".equals(g.get("type").getAsString());
            BigDecimal f = money(g.get("freight").getAsString());
            if (f.signum() > 0) {
                freight = freight.add(f);
                JsonObject d = new JsonObject();
                d.addProperty("title", g.get("title").getAsString());
                d.addProperty("price", f.toPlainString());
                dispatch.add(d);
            }
            JsonObject item = new JsonObject();
            item.addProperty("title", g.get("title").getAsString());
            item.addProperty("img_url", g.get("img_url").getAsString());
            item.addProperty("spec_title", spec.get("title").getAsString());
            item.addProperty("price", price.toPlainString());
            item.addProperty("num", String.valueOf(num));
            goods.add(item);
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", w[0]);
            line.addProperty("spec_id", w[1]);
            line.addProperty("num", num);
            line.addProperty("price", price.toPlainString());
            lines.add(line);
            if (business == null) {
                business = new JsonObject();
                business.addProperty("title", g.get("business_title").getAsString());
                business.addProperty("img_url", g.get("business_img_url").getAsString());
            }
        }
        BigDecimal total = goodsPrice.add(freight);
        JsonObject out = new JsonObject();
        out.addProperty("goods_total", String.valueOf(count));
        out.addProperty("goods_price", goodsPrice.toPlainString());
        out.addProperty("dispatch_price", freight.toPlainString());
        out.add("dispatch_detail", dispatch);
        out.addProperty("no_use_coin_price", total.toPlainString());
        String offered = rules.getAsJsonObject("ways").get(way).getAsString();
        JsonObject balance = balance(store, id(user));
        for (String kind : KINDS) {
            BigDecimal off;
            String usable;
            if (!offered.contains(kind)) {
                off = BigDecimal.ZERO.setScale(2);
                usable = kind.equals("money") ? off.toPlainString() : "0";
            } else if (kind.equals("money")) {
                off = money(balance.get("money").getAsString()).min(total);
                usable = off.toPlainString();
            } else {
                // points go at <kind>_rate to ￥1, up to <kind>_ratio of the goods price
                long rate = rules.get(kind + "_rate").getAsLong();
                BigDecimal cap = goodsPrice.multiply(new BigDecimal(rules.get(kind + "_ratio").getAsString()));
                long points = Math.min(balance.get(kind).getAsLong(), cap.multiply(BigDecimal.valueOf(rate)).longValue());
                off = BigDecimal.valueOf(points).divide(BigDecimal.valueOf(rate), 2, RoundingMode.DOWN);
                usable = String.valueOf(points);
            }
            out.addProperty("can_use_" + kind, usable);
            out.addProperty("use_" + kind, balance.get(kind).getAsString());
            out.addProperty(kind + "_money", off.toPlainString());
            out.addProperty("use_" + kind + "_price", total.subtract(off).toPlainString());
        }
        out.addProperty("group_ali_pay_switch", groupGoods ? rules.get("group_ali_pay_switch").getAsString() : "1");
        out.add("business", business);
        out.add("goods", goods);
        out.add("lines", lines);
        return out;
    }

    // ---- helpers ----

    private static String id(JsonObject row) {
        return row.get("_id").getAsString();
    }

    /** The user's balance row (a zero one is added for a user the seed lacks). */
    private static JsonObject balance(Store store, String userId) {
        JsonArray table = store.table("balances");
        for (JsonElement e : table) {
            if (userId.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("coin", "0");
        row.addProperty("sugar", "0");
        row.addProperty("money", "0.00");
        table.add(row);
        return row;
    }

    /** The user's default address, else the first one, else null. */
    private static JsonObject defaultAddress(Store store, String userId) {
        JsonObject first = null;
        for (JsonElement e : store.table("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (userId.equals(a.get("user_id").getAsString())) {
                if ("1".equals(a.get("is_default").getAsString())) {
                    return a;
                }
                first = first == null ? a : first;
            }
        }
        return first;
    }

    private static JsonObject find(JsonArray table, String key, String value, String missing) {
        if (table != null) {
            for (JsonElement e : table) {
                if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new ApiServer.Refusal(missing);
    }

    /** The param's trimmed text, "" when missing or null. */
    private static String text(JsonObject params, String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** A whole number, also when written "2.0" (Gson reads the cart's numbers as doubles). */
    private static int number(String text, String wrong) {
        try {
            return new BigDecimal(text).intValueExact();
        } catch (RuntimeException e) {
            throw new ApiServer.Refusal(wrong);
        }
    }

    private static BigDecimal money(String text) {
        return new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
    }
}
