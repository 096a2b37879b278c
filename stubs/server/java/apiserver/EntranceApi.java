// Replacement of the app's API server (tests and local runs): module "Entrance", the calls the
// app makes at start (EntranceModel).
package apiserver;

import com.google.gson.JsonObject;

import java.util.Map;

/** Entrance: 1001 global config, 1002 app update check. */
public class EntranceApi {

    public static final String MODULE = "Entrance";

    public static final Map<String, ApiServer.Handler> CODES = Map.of(
            "1001", EntranceApi::globalConfig,
            "1002", EntranceApi::appUpdate);

    /** The stored config, shaped as the app's GlobalConfigEntity. */
    static Object globalConfig(JsonObject params, Store store) {
        JsonObject config = store.object("config");
        if (config == null) {
            throw new ApiServer.Refusal("系统配置缺失，请稍后再试");
        }
        return store.withBase(config);
    }

    /**
     * params: version (the app's version name). Status is the stored one (1 optional, 2 forced)
     * when the stored newest version is newer than the client's, else 0; desc, version, url and
     * code describe the newest version.
     */
    static Object appUpdate(JsonObject params, Store store) {
        String version = ApiServer.need(params, "version");
        JsonObject latest = store.object("app_version");
        if (latest == null) {
            throw new ApiServer.Refusal("暂无版本信息");
        }
        JsonObject out = store.withBase(latest).getAsJsonObject();
        if (compare(version, latest.get("version").getAsString()) >= 0) {
            out.addProperty("status", 0);
        }
        return out;
    }

    /** Compares dotted version names number by number ("1.0.10" > "1.0.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        try {
            for (int i = 0; i < Math.max(x.length, y.length); i++) {
                int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
                int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
                if (p != q) {
                    return Integer.compare(p, q);
                }
            }
        } catch (NumberFormatException e) {
            throw new ApiServer.Refusal("版本号格式错误");
        }
        return 0;
    }
}
