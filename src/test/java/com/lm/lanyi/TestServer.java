package com.lm.lanyi;

import com.lm.lanyi.component_base.okgo.HttpApi;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.Store;

/**
 * The API server replacement, started once per JVM on a free port from stubs/server/seed.json,
 * and the app pointed at it.
 */
public final class TestServer {

    private static ApiServer server;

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
        use(server.url());
        return server;
    }

    /** Points the app at url (HttpApi's fields may already be loaded, so they are set too). */
    public static void use(String url) {
        System.setProperty("lanyi.api.url", url);
        HttpApi.URL = url;
        HttpApi.BASEURL = url + "/api";
    }

    /** Runs the main looper until done holds, at most 10 s. */
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }
}
