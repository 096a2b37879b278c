// Stand-in for V2TIMManager of the Tencent IM SDK (com.tencent.imsdk.v2), not served here: only the
// members this app calls. Group messages travel through the API server replacement
// (System property "lanyi.api.url", default http://127.0.0.1:8080): POST /im/send posts a message,
// GET /im/poll fetches the ones after a sequence number. While a user is logged in a background
// thread polls every 300 ms (also learning the groups the server put the user in, e.g. a live room
// entered through the API, and left again) and hands new messages of other users to the listeners on
// the main thread: "text" -> onRecvNewMessage, "custom" (a server notice) -> onReceiveRESTCustomData,
// "join"/"quit" -> onMemberEnter/onMemberLeave. Own messages are not delivered back (the live room
// shows its own comment itself).
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class V2TIMManager {
    private static final String TAG = "V2TIMManager";
    /**
     * These negative error codes belong to this stub alone. The SDK reports the same failures with
     * its own codes.
     */
    private static final int ERR_NETWORK = -1;
    private static final int ERR_NOT_LOGGED_IN = -2;
    private static final int ERR_NOT_MEMBER = -3;
    private static final int ERR_SDK_NOT_INITIALIZED = -4;
    /**
     * Messages arrive here by polling the API server at this interval. The SDK receives them over
     * its own persistent connection, so delivery here can lag by up to one interval plus the
     * request time.
     */
    private static final long POLL_INTERVAL_MS = 300;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();

    private final Gson gson = new Gson();
    private final OkHttpClient http = new OkHttpClient();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> daemon(r, "im-send"));
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    /** Joined groups and, for each, the sequence number of the last message seen there. */
    private final Map<String, Long> joined = new ConcurrentHashMap<>();
    /** The groups the server placed the user in (and the user did not join since), as polled. */
    private final Map<String, Long> placed = new ConcurrentHashMap<>();
    private Handler mainHandler;
    private Thread poller;
    private volatile boolean initialized;
    private volatile String userId;
    private volatile String nickName = "";
    private volatile String faceUrl = "";

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    /** Only marks the SDK started: the server address comes from the "lanyi.api.url" property. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // The sdkAppID, config and listener are ignored, so the listener never hears connection
        // events. In the SDK, it is told as the connection is made, lost or the login expires.
        initialized = true;
        return true;
    }

    public void unInitSDK() {
        logout(null);
        initialized = false;
    }

    /**
     * No account service exists here: signing in (after initSDK, as in the SDK) only records the
     * user id for later messages.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            error(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (userID == null || userID.isEmpty()) {
            error(callback, ERR_NOT_LOGGED_IN, "empty user id");
            return;
        }
        if (!userID.equals(userId)) {
            logout(null);
        }
        // The userSig is never checked, so any non-empty user id logs in. The SDK's server rejects
        // a login whose signature is not valid.
        userId = userID;
        startPolling();
        success(callback);
    }

    /** Leaves every joined group (posting "quit") and forgets the user. */
    public void logout(V2TIMCallback callback) {
        String user = userId;
        String nick = nickName;
        String face = faceUrl;
        for (String group : joined.keySet()) {
            sender.execute(() -> {
                try {
                    post(group, user, nick, face, "quit", "");
                } catch (IOException e) {
                    Log.w(TAG, "quit " + group + " failed: " + e);
                }
            });
        }
        joined.clear();
        placed.clear();
        userId = null;
        nickName = "";
        faceUrl = "";
        success(callback);
    }

    public String getLoginUser() {
        return userId;
    }

    /**
     * The nickname and face URL are kept only in memory and sent with later messages. Unlike the
     * SDK, they are not saved to a profile on a server.
     */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (userId == null) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info.nickname != null) {
            nickName = info.nickname;
        }
        if (info.faceUrl != null) {
            faceUrl = info.faceUrl;
        }
        success(callback);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    /** Posts a "join" to the group and starts polling it from that message on. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        // The message argument is ignored. The SDK sends it as the note of a join request to
        // groups that need approval.
        String user = userId;
        if (user == null) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupID == null || groupID.isEmpty()) {
            error(callback, ERR_NOT_MEMBER, "empty group id");
            return;
        }
        if (joined.containsKey(groupID)) {
            success(callback);
            return;
        }
        sender.execute(() -> {
            try {
                long seq = post(groupID, user, nickName, faceUrl, "join", "");
                joined.put(groupID, seq);
                placed.remove(groupID);
                success(callback);
            } catch (IOException e) {
                error(callback, ERR_NETWORK, String.valueOf(e.getMessage()));
            }
        });
    }

    /** Posts a "quit" to the group and stops polling it (and the poller when no group is left). */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        String user = userId;
        if (user == null) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupID == null || joined.remove(groupID) == null) {
            error(callback, ERR_NOT_MEMBER, "not a member of group " + groupID);
            return;
        }
        sender.execute(() -> {
            try {
                post(groupID, user, nickName, faceUrl, "quit", "");
                success(callback);
            } catch (IOException e) {
                error(callback, ERR_NETWORK, String.valueOf(e.getMessage()));
            }
        });
    }

    /** Sends a text to a joined group; the callback gets the sent message. */
    public void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        // The priority is ignored. The SDK uses it to decide which messages to drop when a group's
        // message rate is limited.
        String user = userId;
        if (user == null) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupID == null || !joined.containsKey(groupID)) {
            error(callback, ERR_NOT_MEMBER, "not a member of group " + groupID);
            return;
        }
        String nick = nickName;
        String face = faceUrl;
        sender.execute(() -> {
            try {
                long seq = post(groupID, user, nick, face, "text", text);
                V2TIMMessage message = new V2TIMMessage(String.valueOf(seq), groupID, user, nick, face, text);
                runOnMain(() -> {
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                });
            } catch (IOException e) {
                error(callback, ERR_NETWORK, String.valueOf(e.getMessage()));
            }
        });
    }

    private long post(String group, String from, String nick, String face, String type, String text) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("group", group);
        body.put("from", from);
        body.put("nick", nick);
        body.put("face", face);
        body.put("type", type);
        body.put("text", text == null ? "" : text);
        body.put("data", "");
        Request request = new Request.Builder()
                .url(baseUrl() + "/im/send")
                .post(RequestBody.create(JSON, gson.toJson(body)))
                .build();
        try (Response response = http.newCall(request).execute()) {
            String reply = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + reply);
            }
            SendReply sent = gson.fromJson(reply, SendReply.class);
            return sent == null ? 0 : sent.seq;
        }
    }

    private synchronized void startPolling() {
        if (poller != null && poller.isAlive()) {
            return;
        }
        poller = daemon(this::pollLoop, "im-poll");
        poller.start();
    }

    private void pollLoop() {
        while (userId != null) {
            try {
                poll();
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "poll failed: " + e);
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
        synchronized (this) {
            poller = null;
        }
        if (userId != null) {
            startPolling();
        }
    }

    private void poll() throws IOException {
        String user = userId;
        long after = joined.isEmpty() ? Long.MAX_VALUE : Collections.min(joined.values());
        StringBuilder groups = new StringBuilder();
        for (String group : joined.keySet()) {
            if (groups.length() > 0) {
                groups.append(',');
            }
            groups.append(URLEncoder.encode(group, "UTF-8"));
        }
        Request request = new Request.Builder()
                .url(baseUrl() + "/im/poll?groups=" + groups + "&after=" + after + "&user=" + URLEncoder.encode(String.valueOf(user), "UTF-8"))
                .build();
        PollReply reply;
        try (Response response = http.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            reply = gson.fromJson(response.body().string(), PollReply.class);
        }
        if (reply == null || reply.messages == null || reply.placed == null || user == null || !user.equals(userId)) {
            return;
        }
        // Groups newly placed are listened to from their join on (their messages come next poll);
        // groups the server took the user out of are left.
        Set<String> fresh = new HashSet<>();
        for (Map.Entry<String, Long> group : reply.placed.entrySet()) {
            if (!placed.containsKey(group.getKey()) && joined.putIfAbsent(group.getKey(), group.getValue()) == null) {
                fresh.add(group.getKey());
            }
        }
        for (String group : placed.keySet()) {
            if (!reply.placed.containsKey(group)) {
                joined.remove(group);
            }
        }
        placed.clear();
        placed.putAll(reply.placed);
        reply.messages.sort((a, b) -> Long.compare(a.seq, b.seq));
        for (Msg msg : reply.messages) {
            Long last = msg.group == null ? null : joined.get(msg.group);
            if (last == null || msg.seq <= last || fresh.contains(msg.group)) {
                continue;
            }
            joined.replace(msg.group, last, msg.seq);
            if (msg.from != null && msg.from.equals(userId)) {
                continue;
            }
            runOnMain(() -> deliver(msg));
        }
    }

    private void deliver(Msg msg) {
        if (!joined.containsKey(msg.group)) {
            return;
        }
        String type = msg.type == null ? "" : msg.type;
        switch (type) {
            case "text":
                V2TIMMessage message = new V2TIMMessage(String.valueOf(msg.seq), msg.group, msg.from, msg.nick, msg.face, msg.text);
                for (V2TIMAdvancedMsgListener listener : messageManager.listeners) {
                    listener.onRecvNewMessage(message);
                }
                break;
            case "custom":
                byte[] data = (msg.data == null ? "" : msg.data).getBytes(StandardCharsets.UTF_8);
                for (V2TIMGroupListener listener : groupListeners) {
                    listener.onReceiveRESTCustomData(msg.group, data);
                }
                break;
            case "join":
                List<V2TIMGroupMemberInfo> members = Collections.singletonList(new V2TIMGroupMemberInfo(msg.nick));
                for (V2TIMGroupListener listener : groupListeners) {
                    listener.onMemberEnter(msg.group, members);
                }
                break;
            case "quit":
                V2TIMGroupMemberInfo member = new V2TIMGroupMemberInfo(msg.nick);
                for (V2TIMGroupListener listener : groupListeners) {
                    listener.onMemberLeave(msg.group, member);
                }
                break;
            default:
                Log.w(TAG, "unknown message type " + type);
        }
    }

    private static String baseUrl() {
        String url = System.getProperty("lanyi.api.url", "http://127.0.0.1:8080");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private void success(V2TIMCallback callback) {
        if (callback != null) {
            runOnMain(callback::onSuccess);
        }
    }

    private void error(V2TIMCallback callback, int code, String desc) {
        Log.w(TAG, "error " + code + ": " + desc);
        if (callback != null) {
            runOnMain(() -> callback.onError(code, desc));
        }
    }

    private void error(V2TIMValueCallback<?> callback, int code, String desc) {
        Log.w(TAG, "error " + code + ": " + desc);
        if (callback != null) {
            runOnMain(() -> callback.onError(code, desc));
        }
    }

    private synchronized void runOnMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    private static class SendReply {
        long seq;
    }

    private static class PollReply {
        List<Msg> messages;
        Map<String, Long> placed;
    }

    private static class Msg {
        long seq;
        String group;
        String from;
        String nick;
        String face;
        String type;
        String text;
        String data;
    }
}
