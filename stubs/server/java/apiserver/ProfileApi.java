// Replacement of the app's API server (tests and local runs): profile, follows, shop window, publishing, promote, report.
package apiserver;

import static apiserver.ApiServer.find;
import static apiserver.ApiServer.signedIn;
import static apiserver.ApiServer.text;
import static apiserver.ApiServer.viewer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Video: 1002 profile, 1003 edit profile, 1004 publish, 1012/1013 report a video and the reasons,
 * 1014-1016 promote (上热门: offer, order, pay), 1018 shop window, 1019 goods to link, 1021/1022
 * follows and fans, 1027 delete one's video; Live: 1010 report a room. Reads users, videos,
 * video_stars, follows, goods, rooms; keeps report_reasons, reports, promotion and
 * promotion_orders (seed/profile.json). Video rows: review_status 0 pending, 1 passed.
 */
public class ProfileApi {

    static void install() {
        ApiServer.register("Video", Map.ofEntries(
                Map.entry("1002", ProfileApi::profile),
                Map.entry("1003", ProfileApi::updateProfile),
                Map.entry("1004", ProfileApi::publish),
                Map.entry("1012", (p, s) -> report(p, s, "video", "videos", "video_id", "视频不存在")),
                Map.entry("1013", (p, s) -> wrap(s.table("report_reasons").deepCopy())),
                Map.entry("1014", ProfileApi::promotion),
                Map.entry("1015", ProfileApi::promotionOrder),
                Map.entry("1016", ProfileApi::promotionPay),
                Map.entry("1018", ProfileApi::shopWindow),
                Map.entry("1019", ProfileApi::goodsToLink),
                Map.entry("1021", (p, s) -> people(p, s, "uid", "follow_uid")),
                Map.entry("1022", (p, s) -> people(p, s, "follow_uid", "uid")),
                Map.entry("1027", ProfileApi::deleteVideo)));
        ApiServer.register("Live", Map.of("1010", (p, s) -> report(p, s, "room", "rooms", "room_id", "直播间不存在")));
    }

    /**
     * params: see_uid (none: the signed-in user). Counts: works (others see passed ones only),
     * like (videos liked), star (likes received), follow, fans, sale (sold by the user's shop);
     * follow_status of the viewer to that user: 0 none, 1 following, 2 followed by, 3 mutual.
     */
    static Object profile(JsonObject params, Store store) {
        JsonObject me = viewer(params, store);
        String see = text(params, "see_uid");
        if (see.isEmpty()) {
            see = id(signedIn(params, store));
        }
        JsonObject user = find(store.table("users"), "_id", see);
        if (user == null) {
            throw new ApiServer.Refusal("用户不存在");
        }
        boolean isMe = me != null && see.equals(id(me));
        int works = 0;
        int star = 0;
        for (JsonElement e : store.table("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (see.equals(text(v, "uid"))) {
                works += isMe || passed(v) ? 1 : 0;
                star += v.get("star").getAsInt();
            }
        }
        int like = 0;
        for (JsonElement e : store.table("video_stars")) {
            JsonObject v = find(store.table("videos"), "id", text(e.getAsJsonObject(), "video_id"));
            like += see.equals(text(e.getAsJsonObject(), "uid")) && v != null && passed(v) ? 1 : 0;
        }
        int sale = 0;
        for (JsonElement e : store.table("goods")) {
            sale += see.equals(text(e.getAsJsonObject(), "business_uid")) ? Integer.parseInt(text(e.getAsJsonObject(), "sales_nums")) : 0;
        }
        JsonObject out = new JsonObject();
        out.addProperty("uid", see);
        out.addProperty("nickname", text(user, "nickname"));
        out.add("avatar", store.withBase(new JsonPrimitive(text(user, "head_img"))));
        out.addProperty("introduction", text(user, "introduction"));
        out.addProperty("is_me", isMe ? "1" : "0");
        out.addProperty("star", String.valueOf(star));
        out.addProperty("follow", String.valueOf(count(store.table("follows"), "uid", see)));
        out.addProperty("fans", String.valueOf(count(store.table("follows"), "follow_uid", see)));
        out.addProperty("sale", String.valueOf(sale));
        out.addProperty("works", String.valueOf(works));
        out.addProperty("like", String.valueOf(like));
        out.addProperty("follow_status", relation(store, me, see));
        return out;
    }

    /** params: field (only "introduction"), value (may be empty). */
    static Object updateProfile(JsonObject params, Store store) {
        JsonObject me = signedIn(params, store);
        if (!"introduction".equals(ApiServer.need(params, "field"))) {
            throw new ApiServer.Refusal("不支持修改该项");
        }
        String value = text(params, "value").trim();
        if (value.length() > 100) {
            throw new ApiServer.Refusal("简介不能超过100字");
        }
        me.addProperty("introduction", value);
        return null;
    }

    /**
     * params: file_id, video_url, cover_url, title; address, longitude, latitude, goods_id
     * optional. The video waits for review (review_status 0).
     */
    static Object publish(JsonObject params, Store store) {
        JsonObject me = signedIn(params, store);
        String goodsId = text(params, "goods_id");
        JsonObject goods = goodsId.isEmpty() ? null : find(store.table("goods"), "_id", goodsId);
        if (!goodsId.isEmpty() && goods == null) {
            throw new ApiServer.Refusal("商品不存在");
        }
        JsonArray videos = store.table("videos");
        int next = 1;
        for (JsonElement e : videos) {
            next = Math.max(next, Integer.parseInt(text(e.getAsJsonObject(), "id")) + 1);
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(next));
        row.addProperty("uid", id(me));
        row.addProperty("file_id", ApiServer.need(params, "file_id"));
        row.addProperty("video_url", ApiServer.need(params, "video_url"));
        row.addProperty("cover_url", ApiServer.need(params, "cover_url"));
        row.addProperty("title", ApiServer.need(params, "title"));
        row.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        row.addProperty("star", 0);
        row.addProperty("comment", 0);
        row.addProperty("relay", 0);
        row.addProperty("goods_id", goodsId);
        row.addProperty("goods_title", goods == null ? "" : text(goods, "title"));
        for (String key : new String[]{"address", "longitude", "latitude"}) {
            row.addProperty(key, text(params, key));
        }
        row.addProperty("review_status", 0);
        videos.add(row);
        return null;
    }

    /** params: video_id; only its owner deletes it, with its likes and comments. */
    static Object deleteVideo(JsonObject params, Store store) {
        JsonObject me = signedIn(params, store);
        JsonObject video = find(store.table("videos"), "id", ApiServer.need(params, "video_id"));
        if (video == null) {
            throw new ApiServer.Refusal("视频不存在");
        }
        if (!id(me).equals(text(video, "uid"))) {
            throw new ApiServer.Refusal("只能删除自己的视频");
        }
        String videoId = text(video, "id");
        store.table("videos").remove(video);
        for (String table : new String[]{"video_stars", "comments"}) {
            JsonArray rows = store.table(table);
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (videoId.equals(text(rows.get(i).getAsJsonObject(), "video_id"))) {
                    rows.remove(i);
                }
            }
        }
        return null;
    }

    /** params: the target's id under key, reason (one of report_reasons); once per user and target. */
    static Object report(JsonObject params, Store store, String type, String table, String key, String missing) {
        String uid = id(signedIn(params, store));
        String target = ApiServer.need(params, key);
        if (find(store.table(table), "id", target) == null) {
            throw new ApiServer.Refusal(missing);
        }
        String reason = text(params, "reason");
        if (find(store.table("report_reasons"), "reason", reason) == null) {
            throw new ApiServer.Refusal("请选择举报原因");
        }
        for (JsonElement e : store.table("reports")) {
            JsonObject r = e.getAsJsonObject();
            if (uid.equals(text(r, "uid")) && type.equals(text(r, "type")) && target.equals(text(r, "target_id"))) {
                throw new ApiServer.Refusal("您已举报过，请等待处理");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("type", type);
        row.addProperty("target_id", target);
        row.addProperty("reason", reason);
        row.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.table("reports").add(row);
        return null;
    }

    /** params: video_id (passed review) → unit price, the video, the quantities offered, Q&A. */
    static Object promotion(JsonObject params, Store store) {
        JsonObject video = promotable(params, store);
        JsonObject offer = store.object("promotion");
        JsonObject out = new JsonObject();
        out.add("price", offer.get("price"));
        out.addProperty("video_title", text(video, "title"));
        out.add("cover_url", store.withBase(video.get("cover_url")));
        out.add("num", offer.get("num").deepCopy());
        out.add("question", offer.get("question").deepCopy());
        return out;
    }

    /** params: video_id, num (a whole number of plays, 1 to 1000000) → order_sn and pay methods. */
    static Object promotionOrder(JsonObject params, Store store) {
        String uid = id(signedIn(params, store));
        JsonObject video = promotable(params, store);
        int num;
        try {
            num = Integer.parseInt(ApiServer.need(params, "num"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num < 1 || num > 1_000_000) {
            throw new ApiServer.Refusal("请输入正确的数量");
        }
        JsonObject offer = store.object("promotion");
        JsonArray orders = store.table("promotion_orders");
        JsonObject order = new JsonObject();
        String sn = "RM" + System.currentTimeMillis() + (orders.size() + 1);
        order.addProperty("order_sn", sn);
        order.addProperty("uid", uid);
        order.addProperty("video_id", text(video, "id"));
        order.addProperty("num", num);
        order.addProperty("amount", offer.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(num))
                .setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("status", "0");
        orders.add(order);
        JsonObject out = new JsonObject();
        out.addProperty("order_sn", sn);
        out.add("pay", store.withBase(offer.get("pay")));
        return out;
    }

    /**
     * params: order_sn (the user's unpaid order), type (one of the pay methods). Alipay ("1")
     * answers the order string for the app's Alipay client; the order is paid only when Alipay
     * says so, which never reaches this server.
     */
    static Object promotionPay(JsonObject params, Store store) {
        String uid = id(signedIn(params, store));
        JsonObject order = find(store.table("promotion_orders"), "order_sn", ApiServer.need(params, "order_sn"));
        if (order == null || !uid.equals(text(order, "uid"))) {
            throw new ApiServer.Refusal("订单不存在");
        }
        if (!"0".equals(text(order, "status"))) {
            throw new ApiServer.Refusal("订单已支付");
        }
        String type = ApiServer.need(params, "type");
        if (!"1".equals(type) || find(store.object("promotion").getAsJsonArray("pay"), "type", type) == null) {
            throw new ApiServer.Refusal("不支持的支付方式");
        }
        JsonObject out = new JsonObject();
        out.addProperty("info", "out_trade_no=" + text(order, "order_sn") + "&total_amount=" + text(order, "amount") + "&subject=上热门");
        return out;
    }

    /** params: see_uid, page, page_size → the goods of the user's shop and those linked in the user's videos. */
    static Object shopWindow(JsonObject params, Store store) {
        String see = ApiServer.need(params, "see_uid");
        Set<String> linked = new LinkedHashSet<>();
        for (JsonElement e : store.table("videos")) {
            if (see.equals(text(e.getAsJsonObject(), "uid"))) {
                linked.add(text(e.getAsJsonObject(), "goods_id"));
            }
        }
        return goods(params, store, g -> see.equals(text(g, "business_uid")) || linked.contains(text(g, "_id")));
    }

    /** params: title (may be empty: all), page, page_size → the goods whose title contains it. */
    static Object goodsToLink(JsonObject params, Store store) {
        String title = text(params, "title").trim();
        return goods(params, store, g -> text(g, "title").contains(title));
    }

    private static Object goods(JsonObject params, Store store, Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table("goods")) {
            if (keep.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject g : page(rows, params)) {
            JsonObject out = new JsonObject();
            out.addProperty("id", text(g, "_id"));
            out.addProperty("title", text(g, "title"));
            out.addProperty("bus_title", text(g, "business_title"));
            out.addProperty("price", text(g, "price"));
            out.add("img_url", store.withBase(g.get("img_url")));
            data.add(out);
        }
        return wrap(data);
    }

    /**
     * params: see_uid, page, page_size → the users linked to see_uid by follows (see_uid in column
     * mine, them in theirs), the latest first, with their fans and the viewer's follow_status.
     */
    static Object people(JsonObject params, Store store, String mine, String theirs) {
        JsonObject me = viewer(params, store);
        String see = ApiServer.need(params, "see_uid");
        List<JsonObject> rows = new ArrayList<>();
        JsonArray follows = store.table("follows");
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject f = follows.get(i).getAsJsonObject();
            JsonObject user = see.equals(text(f, mine)) ? find(store.table("users"), "_id", text(f, theirs)) : null;
            if (user != null) {
                rows.add(user);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject user : page(rows, params)) {
            JsonObject out = new JsonObject();
            out.addProperty("uid", id(user));
            out.addProperty("nick_name", text(user, "nickname"));
            out.add("avatar", store.withBase(new JsonPrimitive(text(user, "head_img"))));
            out.addProperty("fans", String.valueOf(count(follows, "follow_uid", id(user))));
            out.addProperty("follow_status", relation(store, me, id(user)));
            data.add(out);
        }
        return wrap(data);
    }

    // ---- helpers ----

    private static JsonObject promotable(JsonObject params, Store store) {
        JsonObject video = find(store.table("videos"), "id", ApiServer.need(params, "video_id"));
        if (video == null) {
            throw new ApiServer.Refusal("视频不存在");
        }
        if (!passed(video)) {
            throw new ApiServer.Refusal("视频审核通过后才能上热门");
        }
        return video;
    }

    /** "0" none (or no viewer, or oneself), "1" following, "2" followed by, "3" mutual. */
    private static String relation(Store store, JsonObject me, String other) {
        if (me == null || other.equals(id(me))) {
            return "0";
        }
        boolean following = false;
        boolean followed = false;
        for (JsonElement e : store.table("follows")) {
            JsonObject f = e.getAsJsonObject();
            following |= id(me).equals(text(f, "uid")) && other.equals(text(f, "follow_uid"));
            followed |= other.equals(text(f, "uid")) && id(me).equals(text(f, "follow_uid"));
        }
        return String.valueOf(following && followed ? 3 : following ? 1 : followed ? 2 : 0);
    }

    /** page (from 1) and page_size, as text or numbers. */
    private static List<JsonObject> page(List<JsonObject> rows, JsonObject params) {
        int page;
        int size;
        try {
            page = Integer.parseInt(ApiServer.need(params, "page"));
            size = Integer.parseInt(ApiServer.need(params, "page_size"));
        } catch (NumberFormatException e) {
            page = 0;
            size = 0;
        }
        if (page < 1 || size < 1) {
            throw new ApiServer.Refusal("分页参数错误");
        }
        int from = (int) Math.min(rows.size(), (long) (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static boolean passed(JsonObject video) {
        return video.has("review_status") && video.get("review_status").getAsInt() == 1;
    }

    private static int count(JsonArray rows, String key, String value) {
        int n = 0;
        for (JsonElement e : rows) {
            n += value.equals(text(e.getAsJsonObject(), key)) ? 1 : 0;
        }
        return n;
    }

    private static String id(JsonObject user) {
        return text(user, "_id");
    }

    private static JsonObject wrap(JsonArray data) {
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }
}
