package com.lm.lanyi;

import com.lm.lanyi.component_base.okgo.HttpApi;
import com.lm.lanyi.util.AntiShake;
import com.lm.lanyi.util.ClickUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import apiserver.ApiServer;
import apiserver.Store;

/**
 * The API server replacement, started once per JVM on a free port from stubs/server/seed.json,
 * and the app pointed at it.
 */
public final class TestServer {

    private static ApiServer server;
    /** The store of the server in use: its handlers run under this lock, on the server's threads. */
    private static Object store = new Object();

    private TestServer() {
    }

    public static synchronized ApiServer start() {
        if (server == null) {
            try {
                server = new ApiServer(0, Store.load()).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        use(server);
        return server;
    }

    /** Points the app at this server; the helpers below lock its store. */
    public static void use(ApiServer server) {
        store = server.store();
        use(server.url());
    }

    /**
     * Points the app at url (HttpApi's fields may already be loaded, so they are set too), and
     * lets taps through again: the tap throttles keep their state in statics, which outlive the
     * main looper and clock of the test before.
     */
    public static void use(String url) {
        System.setProperty("lanyi.api.url", url);
        HttpApi.URL = url;
        HttpApi.BASEURL = url + "/api";
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            Field last = ClickUtils.class.getDeclaredField("lastTime");
            last.setAccessible(true);
            last.setLong(null, -1000);
            Field taps = AntiShake.class.getDeclaredField("LAST");
            taps.setAccessible(true);
            ((Map<?, ?>) taps.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads (or changes) the store of the server in use under its lock: a request may be in flight. */
    public static <T> T read(Supplier<T> reader) {
        synchronized (store) {
            return reader.get();
        }
    }

    public static void change(Runnable change) {
        read(() -> {
            change.run();
            return null;
        });
    }

    /** Runs the main looper until done holds, at most 10 s; done is tested under the store's lock. */
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!read(done::getAsBoolean) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return read(done::getAsBoolean);
    }
}
