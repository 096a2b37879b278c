// Replacement of the app's own API server, for tests and local runs: a small HTTP server on the
// JDK's com.sun.net.httpserver that answers every module/code the app sends from an in-memory
// Store seeded from stubs/server/seed.json. Runs in-process (tests) or alone (main).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * HTTP, crypto and dispatch core. POST /api carries {"module", "code", "body"} where body is
 * Base64(AES/ECB/PKCS5Padding(key, params JSON)); the reply is {"body": Base64(AES(envelope))}
 * with envelope {"result_code", "result_info", "result_data"}. Also /upload, /files/NAME, the two
 * agreement pages and the IM group-message transport (/im/send, /im/poll; see ImHub).
 */
public class ApiServer {

    /** One API call: params (decrypted JSON) and the store → result_data, or throws Refusal. */
    public interface Handler {
        Object handle(JsonObject params, Store store);
    }

    /** A refused or invalid request: answered "2222" with the message as result_info. */
    public static class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }

    /** The param's trimmed text; refused when it is missing or empty. */
    public static String need(JsonObject params, String key) {
        JsonElement e = params.get(key);
        if (e == null || !e.isJsonPrimitive() || e.getAsString().trim().isEmpty()) {
            throw new Refusal("缺少参数：" + key);
        }
        return e.getAsString().trim();
    }

    /** The text at key, "" when it is missing or null. */
    static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first row whose key holds value, or null. */
    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (value.equals(text(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user whose access_token the request carries, or null. */
    static JsonObject viewer(JsonObject params, Store store) {
        return store.user(text(params, "access_token"));
    }

    /** The signed-in user of the request, or a refusal. */
    static JsonObject signedIn(JsonObject params, Store store) {
        JsonObject user = viewer(params, store);
        if (user == null) {
            throw new Refusal("请先登录");
        }
        return user;
    }

    /** module → (code → handler). */
    private static final Map<String, Map<String, Handler>> MODULES = new HashMap<>();

    static {
        register(EntranceApi.MODULE, EntranceApi.CODES);
        MainApi.install();
        MallApi.install();
        OrderApi.install();
        MineApi.install();
        NewsApi.install();
        VideoApi.install();
        ProfileApi.install();
        SearchApi.install();
        LiveApi.install();
    }

    /** Adds codes to a module; several classes may answer codes of one module. */
    static void register(String module, Map<String, Handler> codes) {
        MODULES.computeIfAbsent(module, m -> new HashMap<>()).putAll(codes);
    }

    private static final Gson GSON = new Gson();

    private final Store store;
    private final HttpServer http;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private final AtomicInteger fileSeq = new AtomicInteger();

    /** Binds 127.0.0.1:port (0 = a free port); call start(). */
    public ApiServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/api", ex -> serve(ex, this::api));
        http.createContext("/upload", ex -> serve(ex, this::upload));
        http.createContext("/files/", ex -> serve(ex, this::file));
        http.createContext("/home/Info/", ex -> serve(ex, this::page));
        http.createContext("/im/send", ex -> serve(ex, this::imSend));
        http.createContext("/im/poll", ex -> serve(ex, this::imPoll));
    }

    public ApiServer start() {
        http.start();
        store.baseUrl = url();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    /** Posts a notice from the server to an IM group (e.g. a live room); returns its seq. */
    public long postToGroup(String group, String type, String text, String data) {
        return store.im.postToGroup(group, type, text, data);
    }

    /**
     * Starts the server alone: port from args[0], else System property lanyi.server.port, else
     * 8080; seed from lanyi.server.seed.
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("lanyi.server.port", "8080"));
        ApiServer server = new ApiServer(port, Store.load()).start();
        System.out.println("API server on " + server.url());
    }

    // ---- crypto (key shared with the app's MyApi through the same setting) ----

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = System.getProperty("lanyi.api.key", "lanyi-api-key-01").getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    static String encrypt(String json) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String base64) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    // ---- endpoints ----

    private interface Endpoint {
        void handle(HttpExchange ex) throws Exception;
    }

    private void serve(HttpExchange ex, Endpoint endpoint) {
        try {
            endpoint.handle(ex);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws Exception {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        String module;
        String code;
        JsonObject params;
        try {
            JsonObject message = JsonParser.parseString(new String(read(ex), StandardCharsets.UTF_8)).getAsJsonObject();
            module = message.get("module").getAsString();
            code = message.get("code").getAsString();
            params = JsonParser.parseString(decrypt(message.get("body").getAsString())).getAsJsonObject();
        } catch (Exception e) {
            sendEncrypted(ex, reply("2222", "请求格式错误", null));
            return;
        }
        sendEncrypted(ex, dispatch(module, code, params));
    }

    /** Runs the handler of module/code under the store's lock and wraps its answer. */
    JsonObject dispatch(String module, String code, JsonObject params) {
        Map<String, Handler> codes = MODULES.get(module);
        Handler handler = codes == null ? null : codes.get(code);
        if (handler == null) {
            return reply("2222", "未知接口", null);
        }
        try {
            Object data;
            synchronized (store) {
                data = handler.handle(params, store);
            }
            return reply("0000", "操作成功", data);
        } catch (Refusal r) {
            return reply("2222", r.getMessage(), null);
        }
    }

    private static JsonObject reply(String code, String info, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("result_code", code);
        envelope.addProperty("result_info", info);
        envelope.add("result_data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return envelope;
    }

    private void sendEncrypted(HttpExchange ex, JsonObject envelope) throws Exception {
        JsonObject out = new JsonObject();
        out.addProperty("body", encrypt(envelope.toString()));
        sendJson(ex, out);
    }

    /** multipart/form-data with "access_token" and "file" (needs a signed-in user). */
    private void upload(HttpExchange ex) throws Exception {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int boundaryAt = type == null ? -1 : type.indexOf("boundary=");
        if (!"POST".equals(ex.getRequestMethod()) || boundaryAt < 0) {
            sendEncrypted(ex, reply("2222", "请求格式错误", null));
            return;
        }
        Map<String, Part> parts = multipart(read(ex), type.substring(boundaryAt + 9).replace("\"", "").split(";")[0].trim());
        Part token = parts.get("access_token");
        Part file = parts.get("file");
        JsonObject envelope;
        synchronized (store) {
            if (token == null || store.user(new String(token.data, StandardCharsets.UTF_8).trim()) == null) {
                envelope = reply("2222", "请先登录", null);
            } else if (file == null || file.data.length == 0) {
                envelope = reply("2222", "请选择要上传的文件", null);
            } else {
                int dot = file.filename == null ? -1 : file.filename.lastIndexOf('.');
                String ext = dot < 0 ? "" : file.filename.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
                String name = System.currentTimeMillis() + "_" + fileSeq.incrementAndGet() + ext;
                files.put(name, file.data);
                fileTypes.put(name, file.contentType == null ? "application/octet-stream" : file.contentType);
                String host = ex.getRequestHeaders().getFirst("Host");
                JsonObject data = new JsonObject();
                data.add("upload_list", GSON.toJsonTree(List.of("http://" + (host != null ? host : "127.0.0.1:" + port()) + "/files/" + name)));
                envelope = reply("0000", "上传成功", data);
            }
        }
        sendEncrypted(ex, envelope);
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data = files.get(name);
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, fileTypes.get(name), data);
        }
    }

    /** The user agreement and privacy policy pages opened from the splash dialog. */
    private void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String title = path.endsWith("/treaty.html") ? "用户协议" : path.endsWith("/secret.html") ? "隐私政策" : null;
        if (title == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h2>" + title + "</h2><p>本页为本地测试服务器提供的通用占位文本，并非正式条款。</p>"
                + "<p>This is a generic placeholder page served by the local test server.</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void imSend(HttpExchange ex) throws IOException {
        JsonObject m = JsonParser.parseString(new String(read(ex), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("seq", store.im.send(m));
        sendJson(ex, out);
    }

    private void imPoll(HttpExchange ex) throws IOException {
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String groups = query.getOrDefault("groups", "");
        long after = Long.parseLong(query.getOrDefault("after", "0"));
        sendJson(ex, store.im.poll(Arrays.asList(groups.split(",")), after, query.getOrDefault("user", "")));
    }

    // ---- HTTP helpers ----

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static byte[] read(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static void sendJson(HttpExchange ex, JsonObject json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static class Part {
        String filename;
        String contentType;
        byte[] data;
    }

    /** Splits a multipart/form-data body into its named parts. */
    private static Map<String, Part> multipart(byte[] body, String boundary) {
        Map<String, Part> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            String name = null;
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            if (name != null) {
                parts.put(name, part);
            }
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
