// Replacement of the app's API server (tests and local runs): the group-message log that carries
// the Tencent IM stand-in's group messages (POST /im/send, GET /im/poll), the server's own
// room notices (postToGroup) and the groups' members (joined by the client or placed by the server).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every message gets the next seq (1, 2, …) and is kept in order; a poll returns the messages of
 * the asked groups with seq greater than "after", plus "seq", the newest seq of all (so a client
 * that joins can start from there). A member joins once (a second "join" adds no message); a
 * poll naming the user also covers that user's groups and lists those the server placed the user
 * in, with the seq of the join, so the client can start listening there.
 */
public class ImHub {

    private static final int KEEP = 5000;

    private final List<JsonObject> log = new ArrayList<>();
    private long seq;
    /** group → (user → {seq of the join, 1 when the server placed the user}). */
    private final Map<String, Map<String, long[]>> members = new HashMap<>();

    /** A client's message {group, from, nick, face, type, text, data}. */
    public synchronized long send(JsonObject m) {
        String type = str(m, "type").isEmpty() ? "text" : str(m, "type");
        String group = str(m, "group");
        String from = str(m, "from");
        if (type.equals("join")) {
            long[] member = members.computeIfAbsent(group, g -> new HashMap<>()).get(from);
            if (member != null) {
                return member[0];
            }
        }
        if (type.equals("quit") && !isMember(group, from)) {
            return seq;
        }
        long at = add(group, from, str(m, "nick"), str(m, "face"), type, str(m, "text"), str(m, "data"));
        if (type.equals("join")) {
            members.get(group).put(from, new long[]{at, 0});
        } else if (type.equals("quit")) {
            members.get(group).remove(from);
        }
        return at;
    }

    /** The server puts a user in a group (as a viewer entering a live room): posts the "join". */
    public synchronized void place(String group, String user, String nick, String face) {
        Map<String, long[]> users = members.computeIfAbsent(group, g -> new HashMap<>());
        if (!users.containsKey(user)) {
            users.put(user, new long[]{add(group, user, nick, face, "join", "", ""), 1});
        }
    }

    /** The server takes a user out of a group: posts the "quit". */
    public synchronized void remove(String group, String user, String nick, String face) {
        if (isMember(group, user)) {
            members.get(group).remove(user);
            add(group, user, nick, face, "quit", "", "");
        }
    }

    public synchronized boolean isMember(String group, String user) {
        return members.containsKey(group) && members.get(group).containsKey(user);
    }

    /** A notice from the server itself (e.g. a live room's gift or state), type text/custom/…. */
    public synchronized long postToGroup(String group, String type, String text, String data) {
        return add(group, "admin", "系统消息", "", type, text == null ? "" : text, data == null ? "" : data);
    }

    public synchronized JsonObject poll(Collection<String> groups, long after, String user) {
        Set<String> asked = new HashSet<>(groups);
        JsonObject placed = new JsonObject();
        for (Map.Entry<String, Map<String, long[]>> group : members.entrySet()) {
            long[] member = group.getValue().get(user);
            if (member != null) {
                asked.add(group.getKey());
                if (member[1] == 1) {
                    placed.addProperty(group.getKey(), member[0]);
                }
            }
        }
        JsonArray messages = new JsonArray();
        for (JsonObject m : log) {
            if (m.get("seq").getAsLong() > after && asked.contains(m.get("group").getAsString())) {
                messages.add(m);
            }
        }
        JsonObject out = new JsonObject();
        out.add("messages", messages);
        out.add("placed", placed);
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
