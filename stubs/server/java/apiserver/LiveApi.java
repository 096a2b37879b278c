// Replacement of the app's API server (tests and local runs): live rooms, gifts, recharge, audience
// and room goods (module "Live", the codes VideoModel sends but 1001).
package apiserver;

import static apiserver.ApiServer.find;
import static apiserver.ApiServer.signedIn;
import static apiserver.ApiServer.text;
import static apiserver.ApiServer.viewer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Live (VideoModel's codes but 1001, whose anchor application is another area): 1004 start,
 * 1006 stop, 1007 enter/leave a room (room info), 1008 audience ranking, 1009 like (1010 report: ProfileApi, with the video reports),
 * 1011 gifts, 1012 send a gift from the balance, 1013–1015 recharge (order, then Alipay: unpaid
 * until Alipay says otherwise, which the stand-in never does), 1016 the live rooms, 1017 share
 * text, 1020 the room's cart goods. Tables: rooms, gifts, charges, live_balances, audiences
 * (room_id, uid, gift_price, in_room), room_goods, live_orders. Each change a room's
 * viewers should see is posted to its IM group as a notice {"type", "data"} (ImHub.postToGroup):
 * 1 started, 3 ended, 5 stats (likes, viewers, audience), 6 gift effect; entering or leaving
 * puts the viewer in or out of the group (ImHub.place / remove: members see join and quit).
 */
public class LiveApi {

    static void install() {
        ApiServer.register("Live", Map.ofEntries(
                Map.entry("1004", LiveApi::start),
                Map.entry("1006", LiveApi::stop),
                Map.entry("1007", LiveApi::switchRoom),
                Map.entry("1008", LiveApi::audience),
                Map.entry("1009", LiveApi::like),
                Map.entry("1011", (p, s) -> list(s.table("gifts"), s)),
                Map.entry("1012", LiveApi::sendGift),
                Map.entry("1013", (p, s) -> list(s.table("charges"), s)),
                Map.entry("1014", LiveApi::rechargeOrder),
                Map.entry("1015", LiveApi::rechargePay),
                Map.entry("1016", LiveApi::rooms),
                Map.entry("1017", LiveApi::share),
                Map.entry("1020", LiveApi::goods)));
    }

    /** cover_url, address, longitude, latitude: the user's room (made on the first start) goes live. */
    static Object start(JsonObject params, Store store) {
        JsonObject me = signedIn(params, store);
        JsonObject room = find(store.table("rooms"), "uid", text(me, "_id"));
        if (room == null) {
            String id = String.valueOf(store.table("rooms").size() + 1);
            room = new JsonObject();
            room.addProperty("id", id);
            room.addProperty("uid", text(me, "_id"));
            room.addProperty("room_title", text(me, "nickname") + "的直播间");
            room.addProperty("group_id", "room-" + id);
            room.addProperty("push_url", "rtmp://127.0.0.1/live/room" + id);
            room.addProperty("pull_url", "rtmp://127.0.0.1/live/room" + id);
            room.addProperty("star_num", 0);
            room.addProperty("is_show_cart", "0");
            store.table("rooms").add(room);
        }
        for (String key : new String[]{"cover_url", "address", "longitude", "latitude"}) {
            if (!text(params, key).isEmpty()) {
                room.addProperty(key, text(params, key));
            }
        }
        room.addProperty("room_status", 1);
        notice(store, room, 1, new JsonObject(), "开始直播");
        JsonObject out = store.withBase(room).getAsJsonObject();
        out.addProperty("room_id", text(room, "id"));
        out.addProperty("room_avatar", text(store.withBase(me).getAsJsonObject(), "head_img"));
        out.addProperty("see_num", viewers(store, room).size());
        out.addProperty("is_follow", "0");
        out.add("audience", new JsonArray());
        return out;
    }

    /** room_id (the user's own): the room ends. */
    static Object stop(JsonObject params, Store store) {
        JsonObject room = room(store, ApiServer.need(params, "room_id"));
        if (!text(room, "uid").equals(text(signedIn(params, store), "_id"))) {
            throw new ApiServer.Refusal("只能关闭自己的直播间");
        }
        room.addProperty("room_status", 3);
        notice(store, room, 3, new JsonObject(), "直播已结束");
        return null;
    }

    /**
     * out_room_id, in_room_id ("0" = none): the viewer leaves the one and enters the other, whose
     * info is the answer (is_follow, audience, show_goods).
     */
    static Object switchRoom(JsonObject params, Store store) {
        String out = ApiServer.need(params, "out_room_id");
        String in = ApiServer.need(params, "in_room_id");
        JsonObject me = viewer(params, store);
        if (!out.equals("0") && me != null) {
            JsonObject room = room(store, out);
            JsonObject row = audienceRow(store, text(room, "id"), text(me, "_id"));
            row.addProperty("in_room", false);
            store.im.remove(text(room, "group_id"), text(me, "_id"), text(me, "nickname"), text(me, "head_img"));
            notice(store, room, 5, stats(store, room), "直播数据");
        }
        if (in.equals("0")) {
            return new JsonObject();
        }
        JsonObject room = room(store, in);
        if (me != null) {
            audienceRow(store, in, text(me, "_id")).addProperty("in_room", true);
            store.im.place(text(room, "group_id"), text(me, "_id"), text(me, "nickname"), text(me, "head_img"));
            notice(store, room, 5, stats(store, room), "直播数据");
        }
        JsonObject info = stats(store, room);
        JsonObject anchor = find(store.table("users"), "_id", text(room, "uid"));
        info.addProperty("uid", text(room, "uid"));
        info.addProperty("room_title", text(room, "room_title"));
        info.addProperty("room_avatar", anchor == null ? "" : text(store.withBase(anchor).getAsJsonObject(), "head_img"));
        info.addProperty("is_show_cart", text(room, "is_show_cart"));
        info.addProperty("room_status", room.get("room_status").getAsInt());
        boolean follows = false;
        for (JsonElement e : store.table("follows")) {
            follows |= me != null && text(e.getAsJsonObject(), "uid").equals(text(me, "_id"))
                    && text(e.getAsJsonObject(), "follow_uid").equals(text(room, "uid"));
        }
        info.addProperty("is_follow", follows ? "1" : "0");
        JsonObject shown = new JsonObject();
        JsonObject goods = find(store.table("goods"), "_id", text(room, "show_goods_id"));
        shown.addProperty("goods_id", goods == null ? "0" : text(goods, "_id"));
        shown.addProperty("img_url", goods == null ? "" : text(store.withBase(goods).getAsJsonObject(), "img_url"));
        shown.addProperty("price", goods == null ? "" : text(goods, "price"));
        info.add("show_goods", shown);
        return info;
    }

    /** room_id, page, page_size: who gave the most in the room first. */
    static Object audience(JsonObject params, Store store) {
        String id = text(room(store, ApiServer.need(params, "room_id")), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table("audiences")) {
            if (text(e.getAsJsonObject(), "room_id").equals(id)) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> money(b, "gift_price").compareTo(money(a, "gift_price")));
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject user = find(store.table("users"), "_id", text(row, "uid"));
            JsonObject item = new JsonObject();
            item.addProperty("nick_name", user == null ? "" : text(user, "nickname"));
            item.addProperty("avatar", user == null ? "" : text(store.withBase(user).getAsJsonObject(), "head_img"));
            item.addProperty("gift_price", money(row, "gift_price").toPlainString());
            data.add(item);
        }
        return page(params, data);
    }

    /** room_id: one more like; the viewers see the new count. */
    static Object like(JsonObject params, Store store) {
        signedIn(params, store);
        JsonObject room = room(store, ApiServer.need(params, "room_id"));
        room.addProperty("star_num", room.get("star_num").getAsInt() + 1);
        notice(store, room, 5, stats(store, room), "直播数据");
        return null;
    }

    /**
     * room_id, gift_id: the price moves from the sender's balance to the anchor's and the room sees
     * the gift's effect; no_money "1" (nothing moves) when the balance is short.
     */
    static Object sendGift(JsonObject params, Store store) {
        JsonObject me = signedIn(params, store);
        JsonObject room = room(store, ApiServer.need(params, "room_id"));
        JsonObject gift = find(store.table("gifts"), "id", ApiServer.need(params, "gift_id"));
        if (gift == null) {
            throw new ApiServer.Refusal("礼物不存在");
        }
        JsonObject out = new JsonObject();
        BigDecimal price = money(gift, "price");
        JsonObject balance = balance(store, text(me, "_id"));
        if (money(balance, "balance").compareTo(price) < 0) {
            out.addProperty("no_money", "1");
            return out;
        }
        balance.addProperty("balance", money(balance, "balance").subtract(price).toPlainString());
        JsonObject anchor = balance(store, text(room, "uid"));
        anchor.addProperty("balance", money(anchor, "balance").add(price).toPlainString());
        JsonObject row = audienceRow(store, text(room, "id"), text(me, "_id"));
        row.addProperty("gift_price", money(row, "gift_price").add(price).toPlainString());
        JsonObject data = new JsonObject();
        data.add("special_effects_type", gift.get("special_effects_type"));
        data.addProperty("title", text(me, "nickname") + "送出了" + text(gift, "title"));
        notice(store, room, 6, data, data.get("title").getAsString());
        out.addProperty("no_money", "0");
        return out;
    }

    /** room_id, charge_id: an unpaid order and the ways to pay it. */
    static Object rechargeOrder(JsonObject params, Store store) {
        JsonObject me = signedIn(params, store);
        room(store, ApiServer.need(params, "room_id"));
        JsonObject charge = find(store.table("charges"), "id", ApiServer.need(params, "charge_id"));
        if (charge == null) {
            throw new ApiServer.Refusal("充值套餐不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", "LC" + System.currentTimeMillis() + (store.table("live_orders").size() + 1));
        order.addProperty("uid", text(me, "_id"));
        order.addProperty("price", text(charge, "price"));
        order.addProperty("status", 0);
        store.table("live_orders").add(order);
        JsonObject alipay = new JsonObject();
        alipay.addProperty("type", "1");
        alipay.addProperty("title", "支付宝");
        alipay.addProperty("icon", "/files/alipay.png");
        alipay.addProperty("extra", "");
        JsonObject out = new JsonObject();
        out.addProperty("order_sn", text(order, "order_sn"));
        JsonArray pay = new JsonArray();
        pay.add(store.withBase(alipay));
        out.add("pay", pay);
        return out;
    }

    /** order_sn, type "1": the Alipay order string; the balance grows only once Alipay confirms. */
    static Object rechargePay(JsonObject params, Store store) {
        JsonObject me = signedIn(params, store);
        JsonObject order = find(store.table("live_orders"), "order_sn", ApiServer.need(params, "order_sn"));
        if (order == null || !text(order, "uid").equals(text(me, "_id"))) {
            throw new ApiServer.Refusal("订单不存在");
        }
        if (order.get("status").getAsInt() != 0) {
            throw new ApiServer.Refusal("订单已支付");
        }
        if (!"1".equals(ApiServer.need(params, "type"))) {
            throw new ApiServer.Refusal("不支持的支付方式");
        }
        JsonObject out = new JsonObject();
        // A real Alipay app-pay order string carries the app id, the order fields in biz_content,
        // and a signature that the Alipay SDK checks. This stub's string has only the method,
        // out_trade_no, total_amount and subject, with no signature. The Alipay SDK cannot
        // complete a payment from it, so the order keeps status 0 and the balance never grows.
        out.addProperty("info", "method=alipay.trade.app.pay&out_trade_no=" + text(order, "order_sn")
                + "&total_amount=" + text(order, "price") + "&subject=直播充值");
        return out;
    }

    /** page, page_size: the rooms that have not ended or not yet started. */
    static Object rooms(JsonObject params, Store store) {
        JsonArray info = new JsonArray();
        for (JsonElement e : store.table("rooms")) {
            int status = e.getAsJsonObject().get("room_status").getAsInt();
            if (status != 0 && status != 3 && status != -2) {
                JsonObject room = store.withBase(e).getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "uid", "cover_url", "pull_url", "group_id"}) {
                    item.addProperty(key, text(room, key));
                }
                info.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("info", page(params, info).get("data"));
        return out;
    }

    /** room_id ("0": the user's own, before it starts), address: the text to share. */
    static Object share(JsonObject params, Store store) {
        String id = ApiServer.need(params, "room_id");
        String title;
        if (id.equals("0")) {
            JsonObject me = signedIn(params, store);
            JsonObject room = find(store.table("rooms"), "uid", text(me, "_id"));
            title = room == null ? text(me, "nickname") + "的直播间" : text(room, "room_title");
        } else {
            title = text(room(store, id), "room_title");
        }
        String address = text(params, "address");
        JsonObject out = new JsonObject();
        out.addProperty("str", "「" + title + "」正在直播" + (address.isEmpty() ? "" : "，地点：" + address) + "，快来围观！");
        return out;
    }

    /** room_id, page, page_size: the goods the room sells. */
    static Object goods(JsonObject params, Store store) {
        String id = text(room(store, ApiServer.need(params, "room_id")), "id");
        JsonArray data = new JsonArray();
        for (JsonElement e : store.table("room_goods")) {
            JsonObject goods = find(store.table("goods"), "_id", text(e.getAsJsonObject(), "goods_id"));
            if (text(e.getAsJsonObject(), "room_id").equals(id) && goods != null) {
                JsonObject item = store.withBase(goods).getAsJsonObject();
                item.addProperty("id", text(goods, "_id"));
                data.add(item);
            }
        }
        return page(params, data);
    }

    // ---- helpers ----

    private static JsonObject room(Store store, String id) {
        JsonObject room = find(store.table("rooms"), "id", id);
        if (room == null) {
            throw new ApiServer.Refusal("直播间不存在");
        }
        return room;
    }

    /** The room's star_num, see_num and audience (avatars of who is in): notice 5's data. */
    private static JsonObject stats(Store store, JsonObject room) {
        JsonArray audience = new JsonArray();
        for (JsonObject row : viewers(store, room)) {
            JsonObject user = find(store.table("users"), "_id", text(row, "uid"));
            JsonObject item = new JsonObject();
            item.addProperty("uid", text(row, "uid"));
            item.addProperty("avatar", user == null ? "" : text(store.withBase(user).getAsJsonObject(), "head_img"));
            audience.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("star_num", text(room, "star_num"));
        data.addProperty("see_num", String.valueOf(audience.size()));
        data.add("audience", audience);
        return data;
    }

    private static List<JsonObject> viewers(Store store, JsonObject room) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table("audiences")) {
            JsonObject row = e.getAsJsonObject();
            if (text(row, "room_id").equals(text(room, "id")) && row.has("in_room") && row.get("in_room").getAsBoolean()) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static void notice(Store store, JsonObject room, int type, JsonObject data, String text) {
        JsonObject notice = new JsonObject();
        notice.addProperty("type", type);
        notice.add("data", data);
        store.im.postToGroup(text(room, "group_id"), "custom", text, notice.toString());
    }

    private static JsonObject audienceRow(Store store, String roomId, String uid) {
        for (JsonElement e : store.table("audiences")) {
            JsonObject row = e.getAsJsonObject();
            if (text(row, "room_id").equals(roomId) && text(row, "uid").equals(uid)) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("room_id", roomId);
        row.addProperty("uid", uid);
        row.addProperty("gift_price", "0");
        row.addProperty("in_room", false);
        store.table("audiences").add(row);
        return row;
    }

    private static JsonObject balance(Store store, String uid) {
        JsonObject row = find(store.table("live_balances"), "uid", uid);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("balance", "0");
            store.table("live_balances").add(row);
        }
        return row;
    }

    private static Object list(JsonArray table, Store store) {
        JsonObject out = new JsonObject();
        out.add("data", store.withBase(table));
        return out;
    }

    /** {"data": the page's items} for params page (from 1) and page_size. */
    private static JsonObject page(JsonObject params, JsonArray items) {
        int page = Math.max(1, number(params, "page", 1));
        int size = Math.max(1, number(params, "page_size", 10));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            data.add(items.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private static int number(JsonObject params, String key, int fallback) {
        try {
            return Integer.parseInt(text(params, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static BigDecimal money(JsonObject row, String key) {
        return text(row, key).isEmpty() ? BigDecimal.ZERO : new BigDecimal(text(row, key));
    }
}
