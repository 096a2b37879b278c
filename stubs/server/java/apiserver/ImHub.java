// Replacement of the app's API server (tests and local runs): the group-message log that carries
// the Tencent IM stand-in's group messages (POST /im/send, GET /im/poll) and the server's own
// room notices (postToGroup).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Every message gets the next seq (1, 2, …) and is kept in order; a poll returns the messages of
 * the asked groups with seq greater than "after", plus "seq", the newest seq of all (so a client
 * that joins can start from there).
 */
public class ImHub {

    private static final int KEEP = 5000;

    private final List<JsonObject> log = new ArrayList<>();
    private long seq;

    /** A client's message {group, from, nick, face, type, text, data}. */
    public synchronized long send(JsonObject m) {
        return add(str(m, "group"), str(m, "from"), str(m, "nick"), str(m, "face"),
                str(m, "type").isEmpty() ? "text" : str(m, "type"), str(m, "text"), str(m, "data"));
    }

    /** A notice from the server itself (e.g. a live room's gift or state), type text/custom/…. */
    public synchronized long postToGroup(String group, String type, String text, String data) {
        return add(group, "admin", "系统消息", "", type, text == null ? "" : text, data == null ? "" : data);
    }

    public synchronized JsonObject poll(Collection<String> groups, long after) {
        JsonArray messages = new JsonArray();
        for (JsonObject m : log) {
            if (m.get("seq").getAsLong() > after && groups.contains(m.get("group").getAsString())) {
                messages.add(m);
            }
        }
        JsonObject out = new JsonObject();
        out.add("messages", messages);
        out.addProperty("seq", seq);
        return out;
    }

    private long add(String group, String from, String nick, String face, String type, String text, String data) {
        JsonObject m = new JsonObject();
        m.addProperty("seq", ++seq);
        m.addProperty("group", group);
        m.addProperty("from", from);
        m.addProperty("nick", nick);
        m.addProperty("face", face);
        m.addProperty("type", type);
        m.addProperty("text", text);
        m.addProperty("data", data);
        m.addProperty("time", System.currentTimeMillis() / 1000);
        log.add(m);
        if (log.size() > KEEP) {
            log.remove(0);
        }
        return seq;
    }

    private static String str(JsonObject m, String key) {
        JsonElement e = m.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
