// Replacement of the app's API server (tests and local runs): news, publishing and its history.
package apiserver;

import static apiserver.ApiServer.signedIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * News: 1002 feed, 1003 own publish history, 1004 may I publish, 1005 publish. Table "news"
 * (seed/news.json): _id, uid, goods_id, title, detail, img_url, leave_sugar, time and end (epoch
 * seconds), is_pass ("0" under review, "1" passed, "2" refused). Only passed news are in the feed.
 * News 1006 (a product's share text) is answered by MallApi, beside the key it decodes.
 */
public class NewsApi {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZONE);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZONE);
    private static final Pattern IMG = Pattern.compile("<img[^>]*\\ssrc=\"([^\"]+)\"");
    private static final long WEEK = 7 * 24 * 3600;

    static void install() {
        ApiServer.register("News", Map.of(
                "1002", NewsApi::list,
                "1003", NewsApi::history,
                "1004", NewsApi::check,
                "1005", NewsApi::publish));
    }

    private static long number(JsonObject params, String key) {
        try {
            return Long.parseLong(ApiServer.need(params, key));
        } catch (NumberFormatException e) {
            throw new ApiServer.Refusal("参数错误：" + key);
        }
    }

    /**
     * params: time (cursor, "0" = from the start), id (goods id, 0 = all), page_size, sort_type
     * ("2" oldest first, else newest first). Gives the passed news after the cursor, and as time
     * the cursor for the next page (the last item's time; unchanged when the page is empty).
     * Open to visitors: the tab needs no sign-in.
     */
    static Object list(JsonObject params, Store store) {
        long cursor = number(params, "time");
        long id = number(params, "id");
        int size = (int) Math.max(1, number(params, "page_size"));
        boolean ascending = "2".equals(params.has("sort_type") ? params.get("sort_type").getAsString() : "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table("news")) {
            JsonObject row = e.getAsJsonObject();
            long time = row.get("time").getAsLong();
            if ("1".equals(row.get("is_pass").getAsString())
                    && (id == 0 || String.valueOf(id).equals(row.get("goods_id").getAsString()))
                    && (cursor == 0 || (ascending ? time > cursor : time < cursor))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong(r -> r.get("time").getAsLong()));
        if (!ascending) {
            Collections.reverse(rows); // newest first; of one second, the later stored first
        }
        return page(store, rows.subList(0, Math.min(size, rows.size())), String.valueOf(cursor));
    }

    /** params: page (from 1), page_size. The user's own news, newest first, any review state. */
    static Object history(JsonObject params, Store store) {
        String uid = signedIn(params, store).get("_id").getAsString();
        int page = (int) Math.max(1, number(params, "page"));
        int size = (int) Math.max(1, number(params, "page_size"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table("news")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparingLong(r -> r.get("time").getAsLong()));
        Collections.reverse(rows); // newest first; of one second, the later stored first
        int from = Math.min((page - 1) * size, rows.size());
        return page(store, rows.subList(from, Math.min(from + size, rows.size())), "");
    }

    private static JsonObject page(Store store, List<JsonObject> rows, String cursor) {
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            Instant time = Instant.ofEpochSecond(row.get("time").getAsLong());
            JsonObject item = new JsonObject();
            for (String key : new String[]{"_id", "goods_id", "detail", "leave_sugar", "is_pass"}) {
                item.add(key, row.get(key));
            }
            item.add("img_url", store.withBase(row.get("img_url")));
            item.addProperty("create_time", MINUTE.format(time));
            item.addProperty("date", DAY.format(time));
            item.addProperty("end_time", MINUTE.format(Instant.ofEpochSecond(row.get("end").getAsLong())));
            data.add(item);
            cursor = row.get("time").getAsString();
        }
        JsonObject out = new JsonObject();
        out.addProperty("time", cursor);
        out.add("data", data);
        return out;
    }

    /** Refused while one of the user's news is under review. */
    private static String reason(String uid, Store store) {
        for (JsonElement e : store.table("news")) {
            JsonObject row = e.getAsJsonObject();
            if (uid.equals(row.get("uid").getAsString()) && "0".equals(row.get("is_pass").getAsString())) {
                return "您有资讯正在审核中，审核后才能再次发布";
            }
        }
        return null;
    }

    /** status "1" may publish; else "0" and msg says why. */
    static Object check(JsonObject params, Store store) {
        String why = reason(signedIn(params, store).get("_id").getAsString(), store);
        JsonObject out = new JsonObject();
        out.addProperty("status", why == null ? "1" : "0");
        out.addProperty("msg", why == null ? "" : why);
        return out;
    }

    /**
     * params: title, content (HTML; its first img is the picture), goods_id ("" or "0" = none, else
     * a stored goods), amount (sugar offered, at least 1). Stored under review for a week.
     */
    static Object publish(JsonObject params, Store store) {
        String uid = signedIn(params, store).get("_id").getAsString();
        String why = reason(uid, store);
        if (why != null) {
            throw new ApiServer.Refusal(why);
        }
        String title = ApiServer.need(params, "title");
        String content = ApiServer.need(params, "content");
        long amount = number(params, "amount");
        if (amount < 1) {
            throw new ApiServer.Refusal("糖果数量至少为1");
        }
        String goodsId = params.has("goods_id") ? params.get("goods_id").getAsString().trim() : "";
        if (goodsId.isEmpty()) {
            goodsId = "0";
        }
        if (!"0".equals(goodsId) && !exists(store.table("goods"), goodsId)) {
            throw new ApiServer.Refusal("关联的商品不存在");
        }
        Matcher img = IMG.matcher(content);
        long now = Math.max(System.currentTimeMillis() / 1000, lastTime(store) + 1);
        JsonObject row = new JsonObject();
        row.addProperty("_id", String.valueOf(store.table("news").size() + 1));
        row.addProperty("uid", uid);
        row.addProperty("goods_id", goodsId);
        row.addProperty("title", title);
        row.addProperty("detail", content);
        row.addProperty("img_url", img.find() ? img.group(1) : "");
        row.addProperty("leave_sugar", String.valueOf(amount));
        row.addProperty("time", now);
        row.addProperty("end", now + WEEK);
        row.addProperty("is_pass", "0");
        store.table("news").add(row);
        JsonObject out = new JsonObject();
        out.addProperty("_id", row.get("_id").getAsString());
        out.addProperty("msg", "发布成功，请等待审核");
        return out;
    }

    /** Times stay unique, so a cursor never splits news of one second. */
    private static long lastTime(Store store) {
        long last = 0;
        for (JsonElement e : store.table("news")) {
            last = Math.max(last, e.getAsJsonObject().get("time").getAsLong());
        }
        return last;
    }

    private static boolean exists(JsonArray table, String id) {
        for (JsonElement e : table) {
            if (id.equals(e.getAsJsonObject().get("_id").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
