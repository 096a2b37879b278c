// Replacement of the app's API server (tests and local runs): sign-in, check-in, location and IM key of the start and main screen.
package apiserver;

import static apiserver.ApiServer.signedIn;
import static apiserver.ApiServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Mine 1001 login, Mine 1002 check-in status, News 1001 location, Video 1001 IM key. Passwords
 * live in the table "accounts" (uid, password, is_business), check-ins in "checkins" (uid, date
 * yyyy-MM-dd), the last location of each user in "locations", the IM secret in "im".
 */
public class MainApi {

    static void install() {
        ApiServer.register("Mine", Map.of(
                "1001", MainApi::login,
                "1002", MainApi::checkInStatus));
        ApiServer.register("News", Map.of("1001", MainApi::sendLocation));
        ApiServer.register("Video", Map.of("1001", MainApi::imKey));
    }

    /** params: mobile, password → the user's token and profile (LoginBean). */
    static Object login(JsonObject params, Store store) {
        String mobile = ApiServer.need(params, "mobile");
        String password = ApiServer.need(params, "password");
        for (JsonElement u : store.table("users")) {
            JsonObject user = u.getAsJsonObject();
            if (!mobile.equals(text(user, "mobile"))) {
                continue;
            }
            for (JsonElement a : store.table("accounts")) {
                JsonObject account = a.getAsJsonObject();
                if (text(account, "uid").equals(text(user, "_id")) && password.equals(text(account, "password"))) {
                    JsonObject out = new JsonObject();
                    out.addProperty("access_token", text(user, "access_token"));
                    out.addProperty("uid", text(user, "_id"));
                    out.addProperty("nick_name", text(user, "nickname"));
                    out.add("avatar", store.withBase(new JsonPrimitive(text(user, "head_img"))));
                    out.addProperty("is_business", text(account, "is_business"));
                    return out;
                }
            }
        }
        throw new ApiServer.Refusal("手机号或密码错误");
    }

    /**
     * Checkin: status "1" when the user checked in today, else "0"; sign_day counts the days in a
     * row up to today (or up to yesterday while today is still open).
     */
    static Object checkInStatus(JsonObject params, Store store) {
        String uid = text(signedIn(params, store), "_id");
        Set<String> dates = new HashSet<>();
        for (JsonElement e : store.table("checkins")) {
            if (uid.equals(text(e.getAsJsonObject(), "uid"))) {
                dates.add(text(e.getAsJsonObject(), "date"));
            }
        }
        LocalDate day = LocalDate.now();
        boolean today = dates.contains(day.toString());
        if (!today) {
            day = day.minusDays(1);
        }
        int run = 0;
        while (dates.contains(day.toString())) {
            run++;
            day = day.minusDays(1);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", today ? "1" : "0");
        out.addProperty("sign_day", String.valueOf(run));
        return out;
    }

    /** params: province, city, district → kept as the user's last location. */
    static Object sendLocation(JsonObject params, Store store) {
        String uid = text(signedIn(params, store), "_id");
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("province", ApiServer.need(params, "province"));
        row.addProperty("city", ApiServer.need(params, "city"));
        row.addProperty("district", text(params, "district"));
        row.addProperty("time", System.currentTimeMillis() / 1000);
        JsonArray locations = store.table("locations");
        for (int i = locations.size() - 1; i >= 0; i--) {
            if (uid.equals(text(locations.get(i).getAsJsonObject(), "uid"))) {
                locations.remove(i);
            }
        }
        locations.add(row);
        return null;
    }

    /** The IM secret (KeyBean) the app signs its IM sign-in with; signed-in users only. */
    static Object imKey(JsonObject params, Store store) {
        signedIn(params, store);
        JsonObject im = store.object("im");
        if (im == null) {
            throw new ApiServer.Refusal("即时通讯未开通");
        }
        JsonObject out = new JsonObject();
        out.addProperty("key", text(im, "secret_key"));
        return out;
    }
}
