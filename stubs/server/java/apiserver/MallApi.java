// Replacement of the app's API server (tests and local runs): mall home and product detail.
package apiserver;

import static apiserver.ApiServer.signedIn;
import static apiserver.ApiServer.text;
import static apiserver.ApiServer.viewer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Mall (ShoppingCartModel, MallModel): 1020 product detail, 1021 cart count, 1022 add to cart,
 * 1023 collect, 1024 reward video seen, 1025 decode a share key, 1026 group invitation, 1027 one
 * open group, 1028 a product's open groups, 1031 home blocks, 1032 goods page, 1033 points goods
 * page; News 1006 product share text. Tables of seed/mall.json: goods (spec: list of specs),
 * groups, goods_comments, collections, carts, share_keys, ad_views and the object "home".
 */
public class MallApi {

    static void install() {
        ApiServer.register("Mall", Map.of(
                "1020", MallApi::productDetail,
                "1021", MallApi::cartCount,
                "1022", MallApi::addCart,
                "1023", MallApi::collection,
                "1024", MallApi::seeVideo,
                "1025", MallApi::decodeKey,
                "1026", MallApi::groupInvitation,
                "1027", MallApi::groupDetail,
                "1028", MallApi::groupList,
                "1031", MallApi::home));
        ApiServer.register("Mall", Map.of(
                "1032", MallApi::goodsPage,
                "1033", MallApi::pointsPage));
        ApiServer.register("News", Map.of("1006", MallApi::shareGoods));
    }

    private static JsonObject find(Store store, String table, String key, String value) {
        return ApiServer.find(store.table(table), key, value);
    }

    private static JsonObject goods(Store store, String id) {
        JsonObject row = find(store, "goods", "_id", id);
        if (row == null) {
            throw new ApiServer.Refusal("商品不存在");
        }
        return row;
    }

    private static int number(JsonObject params, String key, int fallback) {
        try {
            return params.has(key) ? Integer.parseInt(params.get(key).getAsString().trim()) : fallback;
        } catch (NumberFormatException e) {
            throw new ApiServer.Refusal("参数错误：" + key);
        }
    }

    /** goods_id[, one_id]: the product with its specs, reviews, open groups and the user's collect. */
    static Object productDetail(JsonObject params, Store store) {
        JsonObject out = goods(store, ApiServer.need(params, "goods_id")).deepCopy();
        String id = text(out, "_id");
        out.addProperty("choose_title", "请选择规格");
        if (out.has("presell_end")) {
            long left = out.get("presell_end").getAsLong() - System.currentTimeMillis() / 1000;
            out.addProperty("presell_end_time", String.valueOf(Math.max(0, left)));
        }
        JsonObject user = viewer(params, store);
        out.addProperty("is_collection", user != null && store.table("collections").contains(collect(text(user, "_id"), id)));
        JsonArray images = out.has("images") ? out.getAsJsonArray("images") : new JsonArray();
        if (images.size() == 0) {
            images.add(text(out, "img_url"));
        }
        out.add("group_images", images);
        JsonObject spec = new JsonObject();
        spec.addProperty("title", "规格");
        spec.add("list", out.remove("spec"));
        out.add("spec", spec);
        JsonArray comments = new JsonArray();
        for (JsonElement e : store.table("goods_comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (id.equals(text(c, "goods_id"))) {
                comments.add(author(store, c));
            }
        }
        out.add("comment", comments);
        out.add("group_history", openGroups(store, id));
        return store.withBase(out);
    }

    private static JsonObject collect(String userId, String goodsId) {
        JsonObject c = new JsonObject();
        c.addProperty("user_id", userId);
        c.addProperty("goods_id", goodsId);
        return c;
    }

    /** The row with its user's nick_name and avatar added. */
    private static JsonObject author(Store store, JsonObject row) {
        JsonObject user = find(store, "users", "_id", text(row, "user_id"));
        row.addProperty("nick_name", user == null ? "" : text(user, "nickname"));
        row.addProperty("avatar", user == null ? "" : text(user, "head_img"));
        return row;
    }

    /** The product's groups that still need buyers, as ProductDetailGroup. */
    private static JsonObject openGroups(Store store, String goodsId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (goodsId.equals(text(g, "goods_id")) && g.get("need_num").getAsInt() > 0) {
                list.add(author(store, g.deepCopy()));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", list.size() + "人正在拼单，可直接参与");
        out.add("list", list);
        return out;
    }

    /** How many items the user's cart holds (0 when signed out). */
    static Object cartCount(JsonObject params, Store store) {
        JsonObject user = viewer(params, store);
        int num = 0;
        for (JsonElement e : store.table("carts")) {
            JsonObject line = e.getAsJsonObject();
            if (user != null && text(user, "_id").equals(text(line, "user_id"))) {
                num += line.get("num").getAsInt();
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("num", num);
        return out;
    }

    /** goods_id, spec_id, num: adds to the user's line of that spec, within the spec's stock. */
    static Object addCart(JsonObject params, Store store) {
        JsonObject user = signedIn(params, store);
        JsonObject row = goods(store, ApiServer.need(params, "goods_id"));
        String specId = ApiServer.need(params, "spec_id");
        int num = number(params, "num", 1);
        if (!"1".equals(text(row, "type"))) {
            throw new ApiServer.Refusal("该商品不能加入购物车");
        }
        JsonObject spec = null;
        for (JsonElement e : row.getAsJsonArray("spec")) {
            spec = specId.equals(text(e.getAsJsonObject(), "_id")) ? e.getAsJsonObject() : spec;
        }
        if (spec == null) {
            throw new ApiServer.Refusal("规格不存在");
        }
        if (num < 1) {
            throw new ApiServer.Refusal("数量错误");
        }
        JsonObject line = null;
        for (JsonElement e : store.table("carts")) {
            JsonObject l = e.getAsJsonObject();
            if (text(user, "_id").equals(text(l, "user_id")) && specId.equals(text(l, "spec_id"))) {
                line = l;
            }
        }
        int total = num + (line == null ? 0 : line.get("num").getAsInt());
        if (total > spec.get("stock").getAsInt()) {
            throw new ApiServer.Refusal("库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("user_id", text(user, "_id"));
            line.addProperty("goods_id", text(row, "_id"));
            line.addProperty("spec_id", specId);
            store.table("carts").add(line);
        }
        line.addProperty("num", total);
        return null;
    }

    /** goods_id, status: "1" collects the product, "0" drops it. */
    static Object collection(JsonObject params, Store store) {
        String uid = text(signedIn(params, store), "_id");
        JsonObject row = collect(uid, text(goods(store, ApiServer.need(params, "goods_id")), "_id"));
        String status = ApiServer.need(params, "status");
        if (!"1".equals(status) && !"0".equals(status)) {
            throw new ApiServer.Refusal("参数错误：status");
        }
        JsonArray table = store.table("collections");
        table.remove(row);
        if ("1".equals(status)) {
            table.add(row);
        }
        return null;
    }

    /** Records that the user watched the reward video. */
    static Object seeVideo(JsonObject params, Store store) {
        JsonObject view = new JsonObject();
        view.addProperty("user_id", text(signedIn(params, store), "_id"));
        view.addProperty("time", System.currentTimeMillis() / 1000);
        store.table("ad_views").add(view);
        return null;
    }

    /** A new share key for the product (and group); the text to share carries it. */
    private static JsonObject shareText(Store store, JsonObject goods, String groupId, String text) {
        String key = "LY" + (100000 + store.table("share_keys").size());
        JsonObject row = new JsonObject();
        row.addProperty("key", key);
        row.addProperty("goods_id", text(goods, "_id"));
        row.addProperty("group_id", groupId);
        store.table("share_keys").add(row);
        JsonObject out = new JsonObject();
        out.addProperty("str", text + "复制口令￥" + key + "￥打开App查看");
        return out;
    }

    /** goods_id (News/1006): the product's share text. */
    static Object shareGoods(JsonObject params, Store store) {
        JsonObject row = goods(store, ApiServer.need(params, "goods_id"));
        return shareText(store, row, "", "【" + text(row, "title") + "】￥" + text(row, "price") + "，");
    }

    private static JsonObject openGroup(Store store, String groupId) {
        JsonObject g = find(store, "groups", "_id", groupId);
        if (g == null || g.get("need_num").getAsInt() <= 0) {
            throw new ApiServer.Refusal("拼单不存在或已结束");
        }
        return g;
    }

    /** group_id: the invitation to an open group. */
    static Object groupInvitation(JsonObject params, Store store) {
        JsonObject g = openGroup(store, ApiServer.need(params, "group_id"));
        JsonObject row = goods(store, text(g, "goods_id"));
        return shareText(store, row, text(g, "_id"),
                "我在拼【" + text(row, "title") + "】，还差" + text(g, "need_num") + "人，");
    }

    /** key: the product and group a share key points to; status "1" while the group is open. */
    static Object decodeKey(JsonObject params, Store store) {
        JsonObject row = find(store, "share_keys", "key", ApiServer.need(params, "key").replace("￥", ""));
        if (row == null) {
            throw new ApiServer.Refusal("口令无效");
        }
        JsonObject out = row.deepCopy();
        out.remove("key");
        JsonObject g = find(store, "groups", "_id", text(row, "group_id"));
        boolean open = text(row, "group_id").isEmpty() || g != null && g.get("need_num").getAsInt() > 0;
        out.addProperty("status", open ? "1" : "0");
        return out;
    }

    static Object groupDetail(JsonObject params, Store store) {
        return store.withBase(author(store, openGroup(store, ApiServer.need(params, "group_id")).deepCopy()));
    }

    static Object groupList(JsonObject params, Store store) {
        return store.withBase(openGroups(store, text(goods(store, ApiServer.need(params, "goods_id")), "_id")));
    }

    /** A goods row as GoodListBean.DataBean / JiFenListEntity.DataBean. */
    private static JsonObject item(JsonObject row) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"_id", "title", "price", "original_price", "img_url", "sales_nums", "stock", "sugar"}) {
            out.addProperty(key, text(row, key));
        }
        return out;
    }

    /** The home blocks; each activity block's goods ids become goods items. */
    static Object home(JsonObject params, Store store) {
        JsonObject home = store.object("home").deepCopy();
        for (JsonElement e : home.getAsJsonArray("activity_list")) {
            JsonObject block = e.getAsJsonObject();
            JsonArray data = new JsonArray();
            for (JsonElement id : block.getAsJsonArray("goods")) {
                JsonObject row = find(store, "goods", "_id", id.getAsString());
                if (row != null) {
                    data.add(item(row));
                }
            }
            block.remove("goods");
            block.add("data", data);
        }
        return store.withBase(home);
    }

    /** Page (from 1) of the goods that pass the filter, as {"data": [...]}. */
    private static Object page(JsonObject params, Store store, java.util.function.Predicate<JsonObject> filter) {
        int page = number(params, "page", 1);
        int size = number(params, "page_size", 10);
        if (page < 1 || size < 1) {
            throw new ApiServer.Refusal("参数错误：page");
        }
        JsonArray data = new JsonArray();
        int index = 0;
        for (JsonElement e : store.table("goods")) {
            JsonObject row = e.getAsJsonObject();
            if (filter.test(row) && index++ >= (page - 1) * size && data.size() < size) {
                data.add(item(row));
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return store.withBase(out);
    }

    /** shop_id ("0" or empty: every shop), page, page_size. */
    static Object goodsPage(JsonObject params, Store store) {
        JsonElement shop = params.get("shop_id");
        String shopId = shop == null || shop.isJsonNull() ? "0" : shop.getAsString();
        return page(params, store, row -> "0".equals(shopId) || shopId.isEmpty() || shopId.equals(text(row, "app_shop")));
    }

    /** page, page_size: the goods sold for sign-in points (type "7"). */
    static Object pointsPage(JsonObject params, Store store) {
        return page(params, store, row -> "7".equals(text(row, "type")));
    }
}
