/*
 * Drives the entrance model's global-config and app-update calls against a local API server under
 * Robolectric, and checks what reaches the observers. Each call passes an anonymous observer that
 * either writes its entity into the shared result slot or sets failed. The test then blocks in
 * TestServer.await until one of those happens. The seeded config is read back from the server's
 * store and compared field by field. The failure tests first switch the app, through
 * TestServer.use, to an empty store or to a port with no listener.
 */
package com.lm.lanyi.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.entrance.entity.AppUpdataEntity;
import com.lm.lanyi.entrance.entity.GlobalConfigEntity;
import com.lm.lanyi.entrance.mvp.model.EntranceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import apiserver.ApiServer;
import apiserver.Store;

@RunWith(RobolectricTestRunner.class)
public class EntranceModelTest {

    private ApiServer server;
    /**
     * One-element slot that the anonymous observers can write into from their callbacks;
     * globalConfig and update both use it, so update clears it before each call.
     */
    private final Object[] result = new Object[1];
    /**
     * Set only by globalConfig's onFailed; JUnit builds a fresh instance for each test, so it
     * begins false.
     */
    private boolean failed;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.start();
        ARouter.getInstance().destroy();
    }

    private void globalConfig() {
        EntranceModel.getInstance().getGlobalConfigData(new BaseObserver<BaseResponse, GlobalConfigEntity>(null, GlobalConfigEntity.class) {
            @Override
            protected void onSuccess(GlobalConfigEntity entity) {
                result[0] = entity;
            }

            @Override
            protected void onFailed() {
                // The base handling runs first; the refused-call test expects a toast after it,
                // while the unreachable-server test expects none.
                super.onFailed();
                failed = true;
            }
        });
        // Waits for either outcome; assertTrue turns a timeout into a failure here rather than a
        // null entity further on.
        assertTrue(TestServer.await(() -> result[0] != null || failed));
    }

    @Test
    public void globalConfigComesFromTheServer() {
        globalConfig();
        GlobalConfigEntity entity = (GlobalConfigEntity) result[0];
        // Copied inside read so the comparison works on a snapshot of the seed instead of the live
        // store.
        JsonObject seed = TestServer.read(() -> server.store().object("config").deepCopy());
        assertEquals(seed.getAsJsonObject("def_city").get("_id").getAsString(), entity.getDef_city().get_id());
        assertEquals(seed.getAsJsonObject("coin").get("title").getAsString(), entity.getCoin().getTitle());
        assertEquals(seed.get("loading_title").getAsString(), entity.getLoading_title());
        // The secret page address must be built on the running server's url, not a fixed host.
        assertEquals(server.url() + "/home/Info/secret.html", entity.getSecret_url());
    }

    @Test
    public void refusedCallEndsInOnFailed() throws Exception {
        // a server whose store holds no config refuses it with "2222"
        ApiServer empty = new ApiServer(0, new Store(new JsonObject())).start();
        try {
            TestServer.use(empty.url());
            globalConfig();
        } finally {
            empty.stop();
        }
        assertTrue(failed);
        assertEquals("系统配置缺失，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerEndsInOnFailed() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket straight after leaves nothing
        // listening there, so the call fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        TestServer.use("http://127.0.0.1:" + port);
        globalConfig();
        assertTrue(failed);
        // Unlike the refused call, a connection failure leaves no toast behind.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appUpdataOffersOnlyANewerVersion() {
        String newest = TestServer.read(() -> server.store().object("app_version").get("version").getAsString());
        // Asking with the newest version itself yields status 0; "0.9.0" is expected to sort below
        // the seeded version, so it gets an offer carrying that newest version.
        assertEquals(0, update(newest).getStatus());
        AppUpdataEntity offer = update("0.9.0");
        assertTrue(offer.getStatus() != 0);
        assertEquals(newest, offer.getVersion());
    }

    private AppUpdataEntity update(String version) {
        // Cleared so the await below waits for this call's answer; otherwise the second call in
        // appUpdataOffersOnlyANewerVersion would return at once with the first reply's entity.
        result[0] = null;
        EntranceModel.getInstance().appUpdata(version,
                new com.lm.lanyi.component_base.network.lm.BaseObserver<com.lm.lanyi.component_base.network.lm.BaseResponse<AppUpdataEntity>, AppUpdataEntity>(null) {
                    @Override
                    protected void onSuccess(AppUpdataEntity entity) {
                        result[0] = entity;
                    }
                });
        assertTrue(TestServer.await(() -> result[0] != null));
        return (AppUpdataEntity) result[0];
    }
}
