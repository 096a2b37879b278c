/*
 * Runs the news tab, the feed paging call, the publish screen and its history against an ApiServer
 * started on a free port with a freshly loaded Store for each test. setUp points the app at that
 * server with TestServer.use and sets user 10001's token; tearDown stops it, calls
 * TestServer.start and destroys the ARouter instance. The screen tests build activities with
 * Robolectric, wait on the adapter's rows through TestServer.await, and read the store back
 * through TestServer.read to see what the server wrote. The feed helper calls NewsModel directly
 * with a page size of 5, so cursor paging is checked without any screen.
 */
package com.lm.lanyi.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lm.lanyi.JPTabMainActivity;
import com.lm.lanyi.R;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.information.activity.NewsPublishHistoryActivity;
import com.lm.lanyi.information.activity.PublishNewsActivity;
import com.lm.lanyi.information.adapter.NewsAdapter;
import com.lm.lanyi.information.bean.NewsEntity;
import com.lm.lanyi.information.bean.NewsListEntity;
import com.lm.lanyi.information.bean.NewsResultEntity;
import com.lm.lanyi.information.frament.InformationFragment;
import com.lm.lanyi.information.mvp.model.NewsModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

/** The news tab, publishing and its history, each test on its own server seeded afresh. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, and Store.load() reseeds the data, so rows
        // added by publishing in one test are gone in the next.
        server = new ApiServer(0, Store.load()).start();
        TestServer.use(server);
        // Set before any screen is built, so every request made during setup already carries user
        // 10001's token.
        App.getModel().setAccess_token("token-10001");
    }

    @After
    public void tearDown() {
        server.stop();
        TestServer.start();
        ARouter.getInstance().destroy();
    }

    @Test
    public void newsTabPagesByTimeCursorAndPullingStartsAgain() {
        JPTabMainActivity main = Robolectric.buildActivity(JPTabMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(1).performClick();
        // The news fragment is added only after the tab click, so the test waits for both the
        // fragment and its view.
        assertTrue(TestServer.await(() -> fragment(main) != null && fragment(main).getView() != null));
        View page = fragment(main).getView();
        RecyclerView list = page.findViewById(R.id.rv_news);
        assertTrue(TestServer.await(() -> ids(list).size() == 10));
        // The first page holds ten rows, newest first; 11 is absent for the reason given in
        // feedCursorGoesOnWhereThePageEnded.
        assertEquals(Arrays.asList("14", "13", "12", "10", "9", "8", "7", "6", "5", "4"), ids(list));
        // The row's info line joins the remaining candy and the deadline as the adapter formats
        // them.
        assertEquals("剩余糖果 230    截止 2024-05-08 21:00", rowText(list, 0, R.id.tv_info));

        // Showing the last row asks for the next page, which carries the three oldest rows: 3, 2
        // and 1.
        scrollToEnd(list);
        assertTrue(TestServer.await(() -> ids(list).size() == 13));
        assertEquals(Arrays.asList("3", "2", "1"), ids(list).subList(10, 13));

        ((SmartRefreshLayout) page.findViewById(R.id.smart_refresh)).autoRefresh();
        // Pulling to refresh starts from the newest again, so the list shrinks back to ten rows
        // headed by 14.
        assertTrue(TestServer.await(() -> ids(list).size() == 10));
        assertEquals("14", ids(list).get(0));
    }

    @Test
    public void feedCursorGoesOnWhereThePageEnded() {
        List<String> seen = new ArrayList<>();
        // "0" starts from the newest; each page's returned time then becomes the cursor for the
        // next request.
        String time = "0";
        // With 13 listed rows and pages of 5, the pages hold 5, 5 and 3 rows, and the fourth page
        // is empty.
        for (int i = 0; i < 4; i++) {
            NewsResultEntity page = feed(time, 0, "1");
            for (NewsListEntity item : page.getData()) {
                seen.add(item.get_id());
            }
            if (page.getData().isEmpty()) {
                // An empty page hands back the cursor it was given, so paging past the end stays
                // put.
                assertEquals(time, page.getTime());
            }
            time = page.getTime();
        }
        // newest first, no repeats; refused (11) and unreviewed (15) news are not listed
        assertEquals(Arrays.asList("14", "13", "12", "10", "9", "8", "7", "6", "5", "4", "3", "2", "1"), seen);
        // Sort type "2" lists in ascending id order, starting from 1.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), ids(feed("0", 0, "2")));
        assertEquals(Arrays.asList("14", "10", "6", "2"), ids(feed("0", 2, "1")));
    }

    @Test
    public void publishUploadsThePictureAndTheNewsAwaitsReview() throws Exception {
        PublishNewsActivity screen = publishScreen();
        TextView publish = screen.findViewById(R.id.tv_publish);
        // Waits until the button is enabled before using the screen; the second screen at the end
        // of the test shows that it can stay disabled.
        assertTrue(TestServer.await(publish::isEnabled));

        screen.findViewById(R.id.iv_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // The album choice starts a picker activity; its intent is taken so that a result can be
        // delivered for it.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        // Marked as cropped, with its crop path on the 8 by 8 PNG that picture writes.
        media.setCut(true);
        media.setCutPath(picture(screen).getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        ImageView image = screen.findViewById(R.id.iv_img);
        // The image view shows a drawable only after the result has been handled.
        assertTrue(TestServer.await(() -> image.getDrawable() != null));

        // The newline in the content is checked below as a <br> in the stored detail.
        fill(screen, "新品到货", "第一行\n第二行", "2", "50");
        publish.performClick();
        // Publishing is asynchronous, and the history screen starts only after the server has
        // answered.
        assertTrue(TestServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(NewsPublishHistoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());

        JsonObject row = TestServer.read(() -> {
            JsonArray news = server.store().table("news");
            // The new news is appended, so the last row of the table is the one just published;
            // deepCopy takes it out of the live store inside read.
            return news.get(news.size() - 1).getAsJsonObject().deepCopy();
        });
        assertEquals("新品到货", row.get("title").getAsString());
        // is_pass "0" marks the news as waiting for review, matching the toast.
        assertEquals("0", row.get("is_pass").getAsString());
        String url = row.get("img_url").getAsString();
        assertTrue(url.startsWith(server.url() + "/files/"));
        // Opening the stored url proves the upload reached the server's file route and has
        // content.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // The detail is the content with each newline turned into <br>, followed by an img tag for
        // the uploaded picture.
        assertEquals("第一行<br>第二行<br><img src=\"" + url + "\">", row.get("detail").getAsString());

        // under review: the screen does not let the user publish again
        PublishNewsActivity again = publishScreen();
        TextView tip = again.findViewById(R.id.tv_tip);
        // The tip text is filled in by an async check, so the test waits for any text before
        // reading it.
        assertTrue(TestServer.await(() -> tip.length() > 0));
        assertEquals("您有资讯正在审核中，审核后才能再次发布", tip.getText().toString());
        assertFalse(((TextView) again.findViewById(R.id.tv_publish)).isEnabled());
    }

    @Test
    public void publishNeedsTitleContentAmountAndAKnownGoods() {
        PublishNewsActivity screen = publishScreen();
        TextView publish = screen.findViewById(R.id.tv_publish);
        assertTrue(TestServer.await(publish::isEnabled));
        // Counted before publishing, so the refused attempt can be shown to add no row.
        int rows = newsRows();

        // The empty title is caught on the device before any request, so the toast is there at
        // once without waiting.
        fill(screen, "", "内容", "", "5");
        publish.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // An empty goods id is not checked locally; the missing amount is what stops this attempt.
        fill(screen, "标题", "内容", "", "");
        publish.performClick();
        assertEquals("请输入糖果数量", ShadowToast.getTextOfLatestToast());

        fill(screen, "标题", "内容", "99", "5");
        publish.performClick();
        // An unknown goods id passes the local checks and is refused by the server, whose message
        // becomes the toast.
        assertTrue(TestServer.await(() -> "关联的商品不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(rows, newsRows());
    }

    private int newsRows() {
        return TestServer.read(() -> server.store().table("news").size());
    }

    @Test
    public void historyOpensFromThePublishScreenAndPagesByPage() {
        PublishNewsActivity screen = publishScreen();
        // The title bar view tagged 3 opens the history.
        screen.findViewById(R.id.title_bar).findViewWithTag(3).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsPublishHistoryActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the very intent the publish screen started, so it gets the same extras.
        NewsPublishHistoryActivity history = Robolectric.buildActivity(NewsPublishHistoryActivity.class, intent).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_news);
        assertTrue(TestServer.await(() -> rows(list).size() == 10));
        assertEquals("茶艺课堂报名开启，详情请看商品页。", rows(list).get(0).getContent());
        // The info line of each history row shows its review result: 未通过 for the first row and 已通过
        // for the second.
        assertEquals("未通过", rowText(list, 0, R.id.tv_info));
        assertEquals("已通过", rowText(list, 1, R.id.tv_info));

        scrollToEnd(list);
        // The second page adds a single row, so the history holds eleven.
        assertTrue(TestServer.await(() -> rows(list).size() == 11));
        assertEquals("春茶上新，山间茶铺限时优惠，详情请看商品页。", rows(list).get(10).getContent());
    }

    // ---- helpers ----

    private static InformationFragment fragment(JPTabMainActivity main) {
        // Returns null until the tab click has added the fragment, which is why callers poll it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationFragment) {
                return (InformationFragment) f;
            }
        }
        return null;
    }

    private static PublishNewsActivity publishScreen() {
        Intent intent = new Intent(App.getInstance(), PublishNewsActivity.class).putExtra("title", "用户发布");
        return Robolectric.buildActivity(PublishNewsActivity.class, intent).setup().get();
    }

    /**
     * Sets all four fields every time, so an empty string clears what an earlier attempt typed.
     */
    private static void fill(Activity screen, String title, String content, String goodsId, String amount) {
        ((EditText) screen.findViewById(R.id.et_title)).setText(title);
        ((EditText) screen.findViewById(R.id.et_content)).setText(content);
        ((EditText) screen.findViewById(R.id.et_goods_id)).setText(goodsId);
        ((EditText) screen.findViewById(R.id.et_amount)).setText(amount);
    }

    private static File picture(Activity screen) throws Exception {
        File file = new File(screen.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB picture written as PNG at full quality gives the upload and the image
            // view real content.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static NewsResultEntity feed(String time, int id, String sortType) {
        NewsResultEntity[] out = new NewsResultEntity[1];
        // Always asks for pages of 5; the observer parses the reply into NewsResultEntity and puts
        // it into the one-element array.
        NewsModel.getInstance().newsListData(time, id, 5, sortType, new BaseObserver<BaseResponse, NewsResultEntity>(null, NewsResultEntity.class) {
            @Override
            protected void onSuccess(NewsResultEntity data) {
                out[0] = data;
            }
        });
        // Only success fills the array, so a refused call ends with the await timing out and the
        // assertion failing.
        assertTrue(TestServer.await(() -> out[0] != null));
        return out[0];
    }

    private static List<String> ids(NewsResultEntity page) {
        List<String> ids = new ArrayList<>();
        for (NewsListEntity item : page.getData()) {
            ids.add(item.get_id());
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static List<NewsEntity> rows(RecyclerView list) {
        // The adapter's data list is the set of rows it shows, including those appended by later
        // pages.
        return ((NewsAdapter) list.getAdapter()).getData();
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (NewsEntity row : rows(list)) {
            ids.add(row.get_id());
        }
        return ids;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Scrolling first gets the row's holder bound; the wait then gives layout time before the
        // holder is read.
        list.scrollToPosition(position);
        TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Showing the last row binds the footer, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }
}
