package com.lm.lanyi.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.base.App;
import com.tencent.imsdk.v2.V2TIMManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import apiserver.ApiServer;
import apiserver.Store;

/** The live screens' test setting: the server, a signed-in user (API and IM), the permissions. */
final class Live {

    static ApiServer server;

    private Live() {
    }

    static void login(String token) {
        server = TestServer.start();
        JsonObject user = read(() -> store().user(token));
        App.model.setAccess_token(token);
        App.model.setUid(user.get("_id").getAsString());
        App.model.setNick_name(user.get("nickname").getAsString());
        V2TIMManager.getInstance().login(user.get("_id").getAsString(), "", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static void logout() {
        V2TIMManager.getInstance().logout(null);
        ARouter.getInstance().destroy();
    }

    static Store store() {
        return server.store();
    }

    /** Reads the store under its lock (the server's threads change it). */
    static <T> T read(Supplier<T> reader) {
        synchronized (store()) {
            return reader.get();
        }
    }

    /** The row of a table whose key holds value. */
    static JsonObject row(String table, String key, String value) {
        return read(() -> {
            for (JsonElement e : store().table(table)) {
                if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
            return null;
        });
    }

    /** Runs the main looper (its clock too) until done holds, at most 10 s. */
    static boolean until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    /** Counts the animations the view starts (they run to their end at once here). */
    static int[] effects(LottieAnimationView view) {
        int[] started = {0};
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                started[0]++;
            }
        });
        return started;
    }

    static boolean member(String group, String uid) {
        return read(() -> store().im.isMember(group, uid));
    }

    /** A group text message from another user. */
    static void say(String group, String from, String nick, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("group", group);
        message.addProperty("from", from);
        message.addProperty("nick", nick);
        message.addProperty("text", text);
        store().im.send(message);
    }

    /** A room notice as the server posts it. */
    static void notice(String group, int type, String data) {
        store().im.postToGroup(group, "custom", "", "{\"type\":" + type + ",\"data\":" + data + "}");
    }

    static boolean sent(String group, String text) {
        return read(() -> store().im.poll(List.of(group), 0, "").toString().contains(text));
    }

    static String lastShare() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareAction");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(View root, int id) {
        View view = root.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
