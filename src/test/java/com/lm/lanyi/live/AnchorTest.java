package com.lm.lanyi.live;

import static com.lm.lanyi.live.Live.click;
import static com.lm.lanyi.live.Live.dialog;
import static com.lm.lanyi.live.Live.row;
import static com.lm.lanyi.live.Live.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lm.lanyi.R;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lm.lanyi.video.ApplyZhuBoActivity;
import com.lm.lanyi.video.ZhuBoStateActivity;
import com.lm.lanyi.video.zhibo.KaiBoActivity;
import com.lm.lanyi.video.zhibo.LivePushCameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Starting a broadcast (token-10002 owns room 1) and the anchor application screens. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTest {

    private KaiBoActivity activity;

    @Before
    public void setUp() {
        Live.login("token-10002");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9163);
        fix.setLongitude(116.3972);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        activity = Robolectric.buildActivity(KaiBoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Live.logout();
    }

    @Test
    public void previewShareAndStartOpenThePushScreen() {
        click(activity.getWindow().getDecorView(), R.id.tv_share);
        assertTrue(until(() -> Live.lastShare().contains("正在直播，地点：")));
        click(activity.getWindow().getDecorView(), R.id.tv_fanzhuan);
        click(activity.getWindow().getDecorView(), R.id.tv_address);
        click(dialog().getWindow().getDecorView(), R.id.tv_yincang);
        assertEquals("隐藏位置", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        click(activity.getWindow().getDecorView(), R.id.tv_share);
        assertTrue(until(() -> Live.lastShare().endsWith("」正在直播，快来围观！")));

        click(activity.getWindow().getDecorView(), R.id.tv_kaibo);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(until(activity::isFinishing));
        Intent push = shadow.getNextStartedActivity();
        assertEquals(LivePushCameraActivity.class.getName(), push.getComponent().getClassName());
        assertEquals(row("rooms", "uid", "10002").get("push_url").getAsString(), push.getStringExtra("pushUrl"));
        assertEquals("room-1", push.getStringExtra("group_id"));
        assertEquals("1", push.getStringExtra("room_id"));
        assertFalse(push.getBooleanExtra("isQian", true));
        assertEquals(1, row("rooms", "id", "1").get("room_status").getAsInt());
        assertFalse(row("rooms", "id", "1").get("address").getAsString().isEmpty());

        // the push screen joins the room's group as its anchor
        Robolectric.buildActivity(LivePushCameraActivity.class, push).setup();
        assertTrue(until(() -> Live.read(() -> Live.store().im.isMember("room-1", "10002"))));
    }

    @Test
    public void aPickedCoverIsUploadedAndStartsTheRoom() throws Exception {
        click(activity.getWindow().getDecorView(), R.id.iv_head);
        click(dialog().getWindow().getDecorView(), R.id.tv_album);
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        File picture = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCutPath(picture.getPath());
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        ImageView cover = activity.findViewById(R.id.iv_head);
        assertTrue(until(() -> cover.getDrawable() != null));
        click(activity.getWindow().getDecorView(), R.id.tv_kaibo);
        assertTrue(until(() -> row("rooms", "id", "1").get("cover_url").getAsString().startsWith(Live.server.url() + "/files/")));
    }

    @Test
    public void applicationScreens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuBoStateActivity.class).putExtra("content", "资料审核中");
        Activity state = Robolectric.buildActivity(ZhuBoStateActivity.class, intent).setup().get();
        assertEquals("资料审核中", ((TextView) state.findViewById(R.id.tv_content)).getText().toString());
        click(state.getWindow().getDecorView(), R.id.tv_back);
        assertTrue(state.isFinishing());
        Activity apply = Robolectric.buildActivity(ApplyZhuBoActivity.class).setup().get();
        assertEquals("申请主播", ((CommonTitleBar) apply.findViewById(R.id.title_bar)).getCenterTextView().getText().toString());
    }
}
