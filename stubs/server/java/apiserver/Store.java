// Replacement of the app's API server (tests and local runs): its in-memory data, seeded from a
// JSON file (stubs/server/seed.json, or the path in System property lanyi.server.seed).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The seed's top-level keys are tables (JSON arrays of objects, e.g. "users") and single objects
 * (e.g. "config", "app_version"); handlers read and change them in place, always under the
 * store's lock (ApiServer.dispatch holds it). A string value starting with "/" is a path on this
 * server and goes out through withBase.
 */
public class Store {

    public final ImHub im = new ImHub();
    /** This server's address, set by ApiServer.start. */
    String baseUrl = "http://127.0.0.1:8080";
    private final JsonObject data;

    public Store(JsonObject seed) {
        data = seed.deepCopy();
    }

    /**
     * Reads the seed file named by lanyi.server.seed (relative to the working directory), then adds
     * the top-level keys of every *.json in the folder "seed" beside it (one file per module).
     */
    public static Store load() throws IOException {
        Path path = Paths.get(System.getProperty("lanyi.server.seed", "stubs/server/seed.json"));
        JsonObject seed = read(path);
        Path more = path.resolveSibling("seed");
        if (Files.isDirectory(more)) {
            try (Stream<Path> files = Files.list(more)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) {
                    for (Map.Entry<String, JsonElement> entry : read(file).entrySet()) {
                        seed.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return new Store(seed);
    }

    private static JsonObject read(Path path) throws IOException {
        String json = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** The table of that name (an empty one is added when the seed has none). */
    public JsonArray table(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The single object of that name, or null. */
    public JsonObject object(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The user holding this access_token, or null (also for an empty token). */
    public JsonObject user(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonElement e : table("users")) {
            if (token.equals(e.getAsJsonObject().get("access_token").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A deep copy in which every string starting with "/" becomes a URL on this server. */
    public JsonElement withBase(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withBase(entry.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(withBase(item));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(baseUrl + e.getAsString());
        }
        return e.deepCopy();
    }
}
