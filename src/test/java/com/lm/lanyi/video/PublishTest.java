/*
 * Covers publishing a video and the screens around it, on a per-test server from Screens.
 * sendVideo opens SendVideoActivity up to the point where it asks the picture selector for a
 * cover. result() chains a sub-screen: it taps, opens the started intent, lets the test act,
 * checks the sub-screen finished and hands its code and intent back through receiveResult. Other
 * tests drive goods multi-select, the promotion purchase, reporting a video or room, and the map
 * marker. Assertions read the server's videos, promotion_orders and reports tables, the toasts and
 * the intents started.
 */
package com.lm.lanyi.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lm.lanyi.R;
import com.lm.lanyi.base.App;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class PublishTest extends Screens {

    private static SendVideoActivity sendVideo() {
        // The video and cover both start as the same content URI; the caller must still answer the
        // picker intent the dialog tap starts.
        SendVideoActivity send = open(SendVideoActivity.class, "videoURL", "content://v/42", "coverURL", "content://v/42", "videoId", "42");
        click(send, R.id.iv_img);
        // the picker ignores an opening within 800 ms of the last, an earlier test's too
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1000L);
        tap(null, "从相册选择");
        return send;
    }

    private static String cover(SendVideoActivity send) {
        // Private field read by reflection: it holds the coverURL extra until a new cover is
        // uploaded.
        return ReflectionHelpers.getField(send, "coverURL");
    }

    /** Taps id, acts on the screen it opens for a result and hands that result back. */
    private static void result(Activity from, int id, Consumer<Activity> act) {
        click(from, id);
        Intent request = next(from);
        Activity screen = open(request);
        act.accept(screen);
        assertTrue(screen.isFinishing());
        // The sub-screen's own code and intent are passed back, so whatever it set is exactly what
        // from receives.
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void publishWithANewCoverAGoodsItemAndAPlace() throws Exception {
        Application app = App.getInstance();
        // Fine location granted plus a simulated fix at 30.2408, 120.101, so the place search has
        // a position to start from.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2408);
        here.setLongitude(120.101);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        SendVideoActivity send = sendVideo();
        LocalMedia picked = new LocalMedia();
        // A one-byte temp file stands for the cover, and the cut path points at the same file.
        picked.setPath(Files.write(File.createTempFile("cover", ".png").toPath(), new byte[]{1}).toString());
        picked.setCutPath(picked.getPath());
        shadowOf(send).receiveResult(next(send), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        // The cover field switches to a URL under the server's /files/ once the upload is done.
        await(() -> cover(send).startsWith(server.url() + "/files/"));

        result(send, R.id.ll_good, shop -> {
            await(() -> rows(shop, R.id.recyclerView) == 3);
            click(shop, R.id.tv_sure);
            // Confirming with nothing chosen is refused; the next confirm follows the tap on row
            // 0.
            assertEquals("请选择商品", toast());
            tapRow(shop, R.id.recyclerView, 0, 0);
            click(shop, R.id.tv_sure);
        });
        assertEquals("有机绿茶礼盒", text(send, R.id.tv_good_name));
        result(send, R.id.ll_city, places -> {
            await(() -> rows(places, R.id.recyclerView) == 1);
            type(places, R.id.et_address, "西湖");
            await(() -> rows(places, R.id.recyclerView) == 2);
            // an emptied box goes back to the places near the fix
            type(places, R.id.et_address, "");
            await(() -> rows(places, R.id.recyclerView) == 1);
            type(places, R.id.et_address, "西湖");
            await(() -> rows(places, R.id.recyclerView) == 2);
            tapRow(places, R.id.recyclerView, 0, 0);
        });
        assertEquals("断桥残雪", text(send, R.id.tv_address));

        type(send, R.id.et_title, "西湖边走走");
        click(send, R.id.tv_fabu);
        await(send::isFinishing);
        assertEquals("视频发布成功，等待审核", toast());
        // The same broadcast the profile's works grid reloads on.
        assertEquals("sendSuccess", shadowOf(app).getBroadcastIntents().get(0).getAction());
        JsonObject v = last("videos");
        assertEquals("西湖边走走", v.get("title").getAsString());
        assertEquals(cover(send), v.get("cover_url").getAsString());
        // The stored latitude is the chosen place's 30.259, not the fix's 30.2408; review_status
        // is compared through toString, so only a numeric 0 matches, not the string "0".
        assertEquals("1 30.259 0", v.get("goods_id").getAsString() + " " + v.get("latitude").getAsString() + " " + v.get("review_status"));
    }

    @Test
    public void cancelledPickerKeepsTheCoverAndAnEmptyTitleIsRefused() {
        SendVideoActivity send = sendVideo();
        // A cancelled picker leaves the cover as the original URI.
        shadowOf(send).receiveResult(next(send), Activity.RESULT_CANCELED, null);
        assertEquals("content://v/42", cover(send));
        click(send, R.id.tv_fabu);
        assertEquals("请输入标题", toast());
        assertFalse(send.isFinishing());
        // The empty title keeps the screen open and the videos table at its seed's 3.
        assertEquals(3, count("videos"));
    }

    @Test
    public void multiSelectMarksEachTappedGoodsItem() {
        // isOne false allows several items; the result id lists the tapped rows' ids 1 and 3.
        SelectShopActivity shop = open(new Intent(App.getInstance(), SelectShopActivity.class).putExtra("isOne", false));
        await(() -> rows(shop, R.id.recyclerView) == 3);
        tapRow(shop, R.id.recyclerView, 0, 0);
        tapRow(shop, R.id.recyclerView, 2, 0);
        ImageView check = list(shop, R.id.recyclerView).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_check);
        assertEquals(R.mipmap.checked, shadowOf(check.getDrawable()).getCreatedFromResId());
        click(shop, R.id.tv_sure);
        assertEquals("1,3", shadowOf(shop).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void promoteACustomQuantityEndsUnpaid() {
        ShangReMenActivity a = open(ShangReMenActivity.class, "video_id", "1");
        // The screen is awaited until recyclerView2 has its two children.
        await(() -> ((ViewGroup) a.findViewById(R.id.recyclerView2)).getChildCount() == 2);
        assertEquals("实付：5.0", text(a, R.id.tv_shifu));
        tapRow(a, R.id.recyclerView, 4, 0);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("200");
        tap(null, "确定");
        // Row 4 asks for a custom quantity in a dialog; 200 turns the shown total from 5.0 into
        // 10.0.
        assertEquals("实付：10.0", text(a, R.id.tv_shifu));

        click(a, R.id.tv_pay);
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        tap(null, "确认支付");
        await(() -> "支付失败".equals(toast()));
        assertFalse(a.isFinishing());
        click(a, R.id.tv_pay);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The failed payment leaves the screen open and pay shows its dialog again, yet only one
        // order of 10.00 exists.
        assertEquals(1, count("promotion_orders"));
        assertEquals("10.00", last("promotion_orders").get("amount").getAsString());
    }

    private static VideoJuBaoActivity report(String key, String id) {
        VideoJuBaoActivity a = open(VideoJuBaoActivity.class, key, id);
        // Five reasons means the list loaded; row 2 of them is the one the first report sends.
        await(() -> rows(a, R.id.recyclerView) == 5);
        return a;
    }

    @Test
    public void reportAVideoOnceAndARoom() {
        VideoJuBaoActivity a = report("video_id", "1");
        tapRow(a, R.id.recyclerView, 2, 0);
        click(a, R.id.tv_sure);
        await(a::isFinishing);
        assertEquals("举报成功", toast());
        assertEquals("虚假诈骗", last("reports").get("reason").getAsString());
        VideoJuBaoActivity again = report("video_id", "1");
        click(again, R.id.tv_sure);
        // A second report of the same video is refused with a toast and the screen stays open.
        await(() -> "您已举报过，请等待处理".equals(toast()));
        assertFalse(again.isFinishing());
        VideoJuBaoActivity room = report("room_id", "1");
        click(room, R.id.tv_sure);
        await(room::isFinishing);
        // The room_id key files a report of type room.
        assertEquals("room 色情低俗", last("reports").get("type").getAsString() + " " + last("reports").get("reason").getAsString());
    }

    @Test
    public void mapMarkerHandsOffToTheMapAppWhenInstalled() {
        VideoMapActivity a = open(VideoMapActivity.class, "latitude", "30.2431", "longitude", "120.1486", "address", "杭州西湖");
        // The marker is the first child of the map view.
        View marker = ((ViewGroup) a.findViewById(R.id.map)).getChildAt(0);
        marker.performClick();
        assertEquals("您尚未安装高德地图", toast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Once that package is known to the package manager, the same tap hands the place off by
        // intent instead of a toast.
        shadowOf(a.getPackageManager()).installPackage(amap);
        marker.performClick();
        Intent navi = next(a);
        assertEquals("androidamap", navi.getData().getScheme());
        // The intent carries the latitude and longitude passed in as extras.
        assertTrue(navi.getDataString().contains("lat=30.2431&lon=120.1486"));
    }
}
