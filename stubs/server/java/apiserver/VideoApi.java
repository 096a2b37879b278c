// Replacement of the app's API server (tests and local runs): video feeds, likes,
// follows, comments and sharing (module "Video", the codes VideoModel and the comment sheet send).
package apiserver;

import static apiserver.ApiServer.find;
import static apiserver.ApiServer.signedIn;
import static apiserver.ApiServer.text;
import static apiserver.ApiServer.viewer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Video: 1006 a user's works, 1007 the videos a user liked, 1008 like/unlike, 1009 send a comment,
 * 1010 a video's comments, 1011 like/unlike a comment, 1017 the feeds (type 1 推荐, 2 关注,
 * 3 热门), 1020 follow/unfollow, 1023 share text, 1024 one video. Tables: videos, video_stars,
 * follows, comments, comment_stars (seed/video.json) and users.
 */
public class VideoApi {

    public static final String MODULE = "Video";

    /** Newest first (with rows, of one second the later stored comes first). */
    static final Comparator<JsonObject> NEWEST = Comparator.comparingLong(v -> -seconds(v));

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.of("Asia/Shanghai"));

    static void install() {
        ApiServer.register(MODULE, Map.of(
                "1006", VideoApi::works,
                "1007", VideoApi::likes,
                "1008", VideoApi::star,
                "1009", VideoApi::sendComment,
                "1010", VideoApi::comments,
                "1011", VideoApi::starComment,
                "1017", VideoApi::feed,
                "1020", VideoApi::follow,
                "1023", VideoApi::share,
                "1024", VideoApi::details));
    }

    /** params: type, page, page_size. 关注 is empty without a signed-in user. */
    static Object feed(JsonObject params, Store store) {
        JsonObject me = viewer(params, store);
        String type = ApiServer.need(params, "type");
        List<JsonObject> rows;
        switch (type) {
            case "1":
                rows = rows(store.table("videos"), VideoApi::passed, NEWEST);
                break;
            case "2":
                rows = me == null ? new ArrayList<>()
                        : rows(store.table("videos"), v -> passed(v) && follows(store, id(me), text(v, "uid")), NEWEST);
                break;
            case "3":
                rows = rows(store.table("videos"), VideoApi::passed,
                        Comparator.<JsonObject>comparingInt(v -> -v.get("star").getAsInt()).thenComparing(NEWEST));
                break;
            default:
                throw new ApiServer.Refusal("未知的视频类型");
        }
        return page(rows, params, me, store);
    }

    /** params: see_uid, page, page_size. The owner also sees works not yet passed. */
    static Object works(JsonObject params, Store store) {
        JsonObject me = viewer(params, store);
        String see = ApiServer.need(params, "see_uid");
        boolean own = me != null && see.equals(id(me));
        return page(rows(store.table("videos"), v -> see.equals(text(v, "uid")) && (own || passed(v)), NEWEST), params, me, store);
    }

    /** params: see_uid, page, page_size; the latest like first. */
    static Object likes(JsonObject params, Store store) {
        JsonObject me = viewer(params, store);
        String see = ApiServer.need(params, "see_uid");
        List<JsonObject> rows = new ArrayList<>();
        JsonArray stars = store.table("video_stars");
        for (int i = stars.size() - 1; i >= 0; i--) {
            JsonObject s = stars.get(i).getAsJsonObject();
            JsonObject v = find(store.table("videos"), "id", text(s, "video_id"));
            if (see.equals(text(s, "uid")) && v != null && passed(v)) {
                rows.add(v);
            }
        }
        return page(rows, params, me, store);
    }

    /** params: video_id. */
    static Object details(JsonObject params, Store store) {
        return view(video(params, store), viewer(params, store), store);
    }

    /** params: video_id, type "1" like, "2" unlike; liking twice keeps one like. */
    static Object star(JsonObject params, Store store) {
        String uid = id(signedIn(params, store));
        JsonObject video = video(params, store);
        toggle(store.table("video_stars"), video, "video_id", uid, ApiServer.need(params, "type"));
        return null;
    }

    /** params: follow_uid, type "1" follow, "2" unfollow. */
    static Object follow(JsonObject params, Store store) {
        String uid = id(signedIn(params, store));
        String other = ApiServer.need(params, "follow_uid");
        if (other.equals(uid)) {
            throw new ApiServer.Refusal("不能关注自己");
        }
        if (find(store.table("users"), "_id", other) == null) {
            throw new ApiServer.Refusal("用户不存在");
        }
        JsonArray follows = store.table("follows");
        boolean following = follows(store, uid, other);
        String type = ApiServer.need(params, "type");
        if ("1".equals(type) && !following) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("follow_uid", other);
            follows.add(row);
        } else if ("2".equals(type)) {
            for (int i = follows.size() - 1; i >= 0; i--) {
                JsonObject f = follows.get(i).getAsJsonObject();
                if (uid.equals(text(f, "uid")) && other.equals(text(f, "follow_uid"))) {
                    follows.remove(i);
                }
            }
        } else if (!"1".equals(type)) {
            throw new ApiServer.Refusal("参数错误：type");
        }
        return null;
    }

    /** params: video_id, comment (not blank). */
    static Object sendComment(JsonObject params, Store store) {
        String uid = id(signedIn(params, store));
        JsonObject video = video(params, store);
        String text = ApiServer.need(params, "comment");
        JsonArray comments = store.table("comments");
        int next = 1;
        for (JsonElement e : comments) {
            next = Math.max(next, Integer.parseInt(text(e.getAsJsonObject(), "id")) + 1);
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(next));
        row.addProperty("video_id", text(video, "id"));
        row.addProperty("uid", uid);
        row.addProperty("content", text);
        row.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        row.addProperty("star", 0);
        comments.add(row);
        video.addProperty("comment", video.get("comment").getAsInt() + 1);
        return null;
    }

    /** params: video_id, page, page_size; newest first, shaped as the app's CommentBean. */
    static Object comments(JsonObject params, Store store) {
        JsonObject me = viewer(params, store);
        String videoId = text(video(params, store), "id");
        List<JsonObject> rows = rows(store.table("comments"), c -> videoId.equals(text(c, "video_id")), NEWEST);
        JsonArray data = new JsonArray();
        for (JsonObject c : slice(rows, params)) {
            JsonObject author = find(store.table("users"), "_id", text(c, "uid"));
            JsonObject out = new JsonObject();
            out.addProperty("id", text(c, "id"));
            out.add("avatar", store.withBase(new JsonPrimitive(author == null ? "" : text(author, "head_img"))));
            out.addProperty("nick_name", author == null ? "" : text(author, "nickname"));
            out.addProperty("create_time", day(text(c, "create_time")));
            out.addProperty("comment", text(c, "content"));
            out.addProperty("star", c.get("star").getAsInt());
            out.addProperty("is_star", me != null && has(store.table("comment_stars"), "comment_id", text(c, "id"), id(me)) ? 1 : 0);
            data.add(out);
        }
        return wrap(data);
    }

    /** params: comment_id, type "1" like, "2" unlike. */
    static Object starComment(JsonObject params, Store store) {
        String uid = id(signedIn(params, store));
        JsonObject comment = find(store.table("comments"), "id", ApiServer.need(params, "comment_id"));
        if (comment == null) {
            throw new ApiServer.Refusal("评论不存在");
        }
        toggle(store.table("comment_stars"), comment, "comment_id", uid, ApiServer.need(params, "type"));
        return null;
    }

    /** params: video_id. Counts the share and answers the text to share as "str". */
    static Object share(JsonObject params, Store store) {
        JsonObject video = video(params, store);
        video.addProperty("relay", video.get("relay").getAsInt() + 1);
        JsonObject out = new JsonObject();
        out.addProperty("str", "分享一个视频「" + text(video, "title") + "」：" + store.withBase(video.get("video_url")).getAsString());
        return out;
    }

    // ---- helpers ----

    /**
     * Adds (type "1") or removes (type "2") the row {key: target.id, uid} and keeps target's
     * "star" count in step; a like that exists already, or an unlike of none, changes nothing.
     */
    private static void toggle(JsonArray stars, JsonObject target, String key, String uid, String type) {
        String targetId = text(target, "id");
        boolean starred = has(stars, key, targetId, uid);
        if ("1".equals(type)) {
            if (!starred) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty(key, targetId);
                stars.add(row);
                target.addProperty("star", target.get("star").getAsInt() + 1);
            }
        } else if ("2".equals(type)) {
            if (starred) {
                for (int i = stars.size() - 1; i >= 0; i--) {
                    JsonObject s = stars.get(i).getAsJsonObject();
                    if (targetId.equals(text(s, key)) && uid.equals(text(s, "uid"))) {
                        stars.remove(i);
                    }
                }
                target.addProperty("star", Math.max(0, target.get("star").getAsInt() - 1));
            }
        } else {
            throw new ApiServer.Refusal("参数错误：type");
        }
    }

    /** One page of videos as the app's VideoListBean: {"data": [...]}. */
    private static JsonObject page(List<JsonObject> rows, JsonObject params, JsonObject me, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject v : slice(rows, params)) {
            data.add(view(v, me, store));
        }
        return wrap(data);
    }

    /** A video row with its author, the date, and is_star / is_follow for the signed-in user. */
    private static JsonElement view(JsonObject video, JsonObject me, Store store) {
        JsonObject out = store.withBase(video).getAsJsonObject();
        String author = text(video, "uid");
        JsonObject user = find(store.table("users"), "_id", author);
        out.addProperty("nick_name", user == null ? "" : text(user, "nickname"));
        out.add("avatar", store.withBase(new JsonPrimitive(user == null ? "" : text(user, "head_img"))));
        out.addProperty("create_time", day(text(video, "create_time")));
        boolean starred = me != null && has(store.table("video_stars"), "video_id", text(video, "id"), id(me));
        // one's own videos show no follow button
        boolean following = me != null && (author.equals(id(me)) || follows(store, id(me), author));
        out.addProperty("is_star", starred ? "1" : "0");
        out.addProperty("is_follow", following ? "1" : "0");
        return out;
    }

    private static List<JsonObject> slice(List<JsonObject> rows, JsonObject params) {
        int page = number(params, "page");
        int size = number(params, "page_size");
        int from = (page - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** The rows of table that keep holds for, in order; taken latest stored first, so a stable order keeps that on a tie. */
    static List<JsonObject> rows(JsonArray table, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = table.size() - 1; i >= 0; i--) {
            if (keep.test(table.get(i).getAsJsonObject())) {
                rows.add(table.get(i).getAsJsonObject());
            }
        }
        rows.sort(order);
        return rows;
    }

    private static JsonObject video(JsonObject params, Store store) {
        JsonObject video = find(store.table("videos"), "id", ApiServer.need(params, "video_id"));
        if (video == null) {
            throw new ApiServer.Refusal("视频不存在");
        }
        return video;
    }

    private static boolean passed(JsonObject video) {
        return video.has("review_status") && video.get("review_status").getAsInt() == 1;
    }

    private static boolean follows(Store store, String uid, String other) {
        for (JsonElement e : store.table("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (uid.equals(text(f, "uid")) && other.equals(text(f, "follow_uid"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(JsonArray rows, String key, String value, String uid) {
        for (JsonElement e : rows) {
            if (value.equals(text(e.getAsJsonObject(), key)) && uid.equals(text(e.getAsJsonObject(), "uid"))) {
                return true;
            }
        }
        return false;
    }

    private static String id(JsonObject user) {
        return text(user, "_id");
    }

    /** A positive whole number sent as text or as a number. */
    private static int number(JsonObject params, String key) {
        try {
            int n = Integer.parseInt(ApiServer.need(params, key));
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ApiServer.Refusal("参数错误：" + key);
    }

    private static long seconds(JsonObject row) {
        try {
            return Long.parseLong(text(row, "create_time"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Unix seconds as a date; any other text as it is. */
    private static String day(String seconds) {
        try {
            return DAY.format(Instant.ofEpochSecond(Long.parseLong(seconds)));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    private static JsonObject wrap(JsonArray data) {
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }
}
