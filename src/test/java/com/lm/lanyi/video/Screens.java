package com.lm.lanyi.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.base.App;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.Store;

/** Each test gets a freshly seeded server of its own, with user 10001 signed in. */
public abstract class Screens {

    protected ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = new ApiServer(0, Store.load()).start();
        // these tests count against the seed's first three goods, whatever the mall adds
        JsonArray goods = server.store().table("goods");
        while (goods.size() > 3) {
            goods.remove(3);
        }
        TestServer.use(server);
        App.model.setAccess_token("token-10001");
        App.model.setUid("10001");
    }

    @After
    public void stopServer() {
        server.stop();
        TestServer.start();
        ARouter.getInstance().destroy();
    }

    /** A copy of the table's last row. */
    JsonObject last(String table) {
        return TestServer.read(() -> {
            JsonArray rows = server.store().table(table);
            return rows.get(rows.size() - 1).getAsJsonObject().deepCopy();
        });
    }

    int count(String table) {
        return TestServer.read(() -> server.store().table(table).size());
    }

    static void await(BooleanSupplier done) {
        assertTrue(TestServer.await(done));
    }

    /** The screen, started with these String extras (none: no Bundle). */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(App.getInstance(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        Class<?> screen = ReflectionHelpers.loadClass(Screens.class.getClassLoader(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
    }

    /** Clicks once earlier taps have settled (Butter Knife drops a tap that follows one at once). */
    static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    /** The next screen a started, for a result or not. */
    static Intent next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    static View root(Object screen) {
        return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
    }

    /** Clicks the first visible view showing text, on a screen (or a view) or in the latest dialog (null). */
    static void tap(Object screen, String text) {
        ShadowLooper.idleMainLooper();
        View view = find(screen == null ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : root(screen), text);
        assertNotNull(text, view);
        view.performClick();
    }

    private static View find(View v, String text) {
        View found = v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown() ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows of data (not the empty view). */
    static int rows(Object screen, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root(screen).findViewById(list)).getAdapter();
        return adapter == null ? 0 : ((BaseQuickAdapter<?, ?>) adapter).getData().size();
    }

    static RecyclerView list(Object screen, int id) {
        ShadowLooper.idleMainLooper();
        RecyclerView rv = root(screen).findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Clicks the view of that id in row i of the list (the row itself for id 0). */
    static void tapRow(Object screen, int list, int i, int id) {
        View row = list(screen, list).findViewHolderForAdapterPosition(i).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }
}
