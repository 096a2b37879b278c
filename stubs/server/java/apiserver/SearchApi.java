// Replacement of the app's API server (tests and local runs): search.
package apiserver;

import static apiserver.ApiServer.viewer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Video 1025 search, 1026 hot search words. Search reads the shared tables users, videos (only
 * reviewed ones), rooms and follows; its own table "hot_words" (seed/search.json): word, times.
 */
public class SearchApi {

    static void install() {
        ApiServer.register("Video", Map.of(
                "1025", SearchApi::search,
                "1026", SearchApi::hotWords));
    }

    /** The ten words searched most often, most first. */
    static Object hotWords(JsonObject params, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table("hot_words")) {
            rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("times").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(10, rows.size()))) {
            data.add(row.get("word"));
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /**
     * params: type ("1" all kinds: users, then rooms, then videos; "2" videos, newest first; "3"
     * users; "4" live rooms), page (from 1), page_size, keyword (absent = everything; else matched
     * in a user's nickname, a video's title or goods title, a room's title). access_token is
     * optional: it gives follow_status ("0" none, "1" I follow, "2" follows me, "3" both), is_star
     * and is_follow. The first page of a keyword search counts it for the hot words.
     */
    static Object search(JsonObject params, Store store) {
        String type = ApiServer.need(params, "type");
        int page = (int) Math.max(1, number(params, "page"));
        int size = (int) Math.max(1, number(params, "page_size"));
        String keyword = params.has("keyword") ? params.get("keyword").getAsString().trim().toLowerCase() : "";
        if (!type.matches("[1-4]")) {
            throw new ApiServer.Refusal("搜索类型错误");
        }
        JsonObject viewer = viewer(params, store);
        String me = viewer == null ? "" : viewer.get("_id").getAsString();
        List<JsonObject> hits = new ArrayList<>();
        if ("1".equals(type) || "3".equals(type)) {
            for (JsonElement e : store.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (matches(keyword, user.get("nickname"))) {
                    hits.add(owner("3", user.get("_id").getAsString(), me, store));
                }
            }
        }
        if ("1".equals(type) || "4".equals(type)) {
            for (JsonElement e : store.table("rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (matches(keyword, room.get("room_title"))) {
                    JsonObject hit = owner("4", room.get("uid").getAsString(), me, store);
                    copy(store, room, hit, "id", "room_id");
                    copy(store, room, hit, "group_id", "group_id");
                    copy(store, room, hit, "pull_url", "video_url");
                    copy(store, room, hit, "cover_url", "cover_url");
                    copy(store, room, hit, "room_title", "title");
                    hits.add(hit);
                }
            }
        }
        if ("1".equals(type) || "2".equals(type)) {
            List<JsonObject> videos = VideoApi.rows(store.table("videos"), video -> video.has("review_status")
                    && video.get("review_status").getAsInt() == 1
                    && (matches(keyword, video.get("title")) || matches(keyword, video.get("goods_title"))), VideoApi.NEWEST);
            for (JsonObject video : videos) {
                String id = video.get("id").getAsString();
                JsonObject hit = owner("2", video.get("uid").getAsString(), me, store);
                for (String key : new String[]{"video_url", "cover_url", "title", "create_time", "star", "comment",
                        "relay", "goods_id", "goods_title", "address", "longitude", "latitude"}) {
                    copy(store, video, hit, key, key);
                }
                hit.addProperty("video_id", id);
                hit.addProperty("is_star", has(store, "video_stars", "uid", me, "video_id", id) ? "1" : "0");
                hit.addProperty("is_follow", has(store, "follows", "uid", me, "follow_uid", video.get("uid").getAsString()) ? "1" : "0");
                hits.add(hit);
            }
        }
        if (page == 1 && !keyword.isEmpty()) {
            count(store, params.get("keyword").getAsString().trim());
        }
        JsonArray data = new JsonArray();
        int from = Math.min((page - 1) * size, hits.size());
        hits.subList(from, Math.min(from + size, hits.size())).forEach(data::add);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private static long number(JsonObject params, String key) {
        try {
            return Long.parseLong(ApiServer.need(params, key));
        } catch (NumberFormatException e) {
            throw new ApiServer.Refusal("参数错误：" + key);
        }
    }

    private static boolean matches(String keyword, JsonElement text) {
        return keyword.isEmpty() || (text != null && text.getAsString().toLowerCase().contains(keyword));
    }

    /** A hit of that type with its owner's name, avatar, fans and follow state seen by me. */
    private static JsonObject owner(String type, String uid, String me, Store store) {
        JsonObject hit = new JsonObject();
        hit.addProperty("type", type);
        hit.addProperty("uid", uid);
        for (JsonElement e : store.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (uid.equals(user.get("_id").getAsString())) {
                copy(store, user, hit, "nickname", "nick_name");
                copy(store, user, hit, "head_img", "avatar");
            }
        }
        int fans = 0;
        for (JsonElement e : store.table("follows")) {
            fans += uid.equals(e.getAsJsonObject().get("follow_uid").getAsString()) ? 1 : 0;
        }
        hit.addProperty("fans", String.valueOf(fans));
        int status = (has(store, "follows", "uid", me, "follow_uid", uid) ? 1 : 0)
                + (has(store, "follows", "uid", uid, "follow_uid", me) ? 2 : 0);
        hit.addProperty("follow_status", String.valueOf(status));
        return hit;
    }

    /** row[from] as hit[to], a path made a URL on this server; nothing when the row lacks it. */
    private static void copy(Store store, JsonObject row, JsonObject hit, String from, String to) {
        if (row.has(from) && !row.get(from).isJsonNull()) {
            hit.add(to, store.withBase(row.get(from)));
        }
    }

    /** Whether the table has a row with both values. */
    private static boolean has(Store store, String table, String k1, String v1, String k2, String v2) {
        for (JsonElement e : store.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (v1.equals(row.get(k1).getAsString()) && v2.equals(row.get(k2).getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static void count(Store store, String word) {
        for (JsonElement e : store.table("hot_words")) {
            JsonObject row = e.getAsJsonObject();
            if (word.equalsIgnoreCase(row.get("word").getAsString())) {
                row.addProperty("times", row.get("times").getAsLong() + 1);
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("word", word);
        row.addProperty("times", 1);
        store.table("hot_words").add(row);
    }
}
