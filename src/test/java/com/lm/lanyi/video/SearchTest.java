/*
 * Drives the search screens under Robolectric against an ApiServer seeded afresh for every test,
 * and checks what each list shows, what each tap starts and what the server is sent. setUp adds
 * rows to the loaded Store and then routes the app's requests to that server through TestServer;
 * tearDown stops it and calls TestServer.start(). The screen tests build VideoSearchActivity or
 * SearchContentActivity, poll adapters with TestServer.await until a page has arrived, and read
 * launched intents from Robolectric shadows. The last two tests call VideoModel directly through
 * search(), and the follow test puts a recording HttpServer between the app and this server to
 * capture what the buttons send.
 */
package com.lm.lanyi.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lm.lanyi.R;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.okgo.MyApi;
import com.lm.lanyi.video.bean.ReListBean;
import com.lm.lanyi.video.bean.VideoSearchBean;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.lm.lanyi.video.zhibo.LivePlayActivity;
import com.lm.lanyi.video.zhibo.LivePlayOneActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import apiserver.ApiServer;
import apiserver.Store;

/**
 * Search: hot words, the four result tabs, what a result opens, follow buttons. Each test has its
 * own server: the seed plus twelve users, two rooms and four videos named "搜索达人…".
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Prefix shared by every seeded nickname, video title and room title, so one keyword reaches
     * all four tabs; appending text narrows it, as KEY + "0" matches only users 01 to 09.
     */
    private static final String KEY = "搜索达人";
    /**
     * Replaced in each setUp and stopped in tearDown, so rows written by one test never reach the
     * next.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(0, Store.load()).start();
        // The viewer: follow statuses in results are computed against 10001, and this token is
        // what the follow requests must carry.
        App.getModel().setAccess_token("token-10001");
        Store store = server.store();
        for (int i = 1; i <= 12; i++) {
            // Gson's parser accepts the unquoted keys and single quotes. %02d pads the counter, so
            // i = 3 gives _id 20003, token-20003 and nickname KEY03, and i = 12 gives 20012.
            store.table("users").add(json("{_id:'200%02d',access_token:'token-200%02d',nickname:'%s%02d',head_img:''}", i, i, KEY, i));
        }
        // 10001 follows 20001, 20002 follows 10001, 10001 and 20003 follow each other, 20005 follows 20001
        for (String pair : new String[]{"10001>20001", "20002>10001", "10001>20003", "20003>10001", "20005>20001"}) {
            // Each pair is split around the '>' at index 5, so "20002>10001" gives uid 20002
            // following 10001. Seen from the viewer, 20001 to 20004 are then followed, following
            // back, mutual and unrelated, and 20001 has two fans (10001 and 20005).
            store.table("follows").add(json("{uid:'%s',follow_uid:'%s'}", pair.substring(0, 5), pair.substring(6)));
        }
        for (int i = 1; i <= 4; i++) {
            // Videos 201 to 204, all by 20001, with create_time rising with the id, so newest
            // first reads 204, 203, 202, 201. Only 204 has review_status 0, and the tests expect
            // it in no result. Each goods_title ends in the video's digit, which the goods-title
            // search relies on.
            store.table("videos").add(json("{id:'20%d',uid:'20001',video_url:'/files/v%d.mp4',cover_url:'/files/c%d.png',"
                    + "title:'%s的视频%d',create_time:'180000000%d',star:%d,comment:0,relay:0,goods_id:'',goods_title:'竹制好物%d',"
                    + "address:'',longitude:'',latitude:'',review_status:%d}", i, i, i, KEY, i, i, i, i, i == 4 ? 0 : 1));
        }
        for (String room : new String[]{"91", "92"}) {
            // Rooms 91 and 92, both by 20002; group_id and pull_url embed the room id, and the
            // live-room test expects them back as intent extras.
            store.table("rooms").add(json("{id:'%s',uid:'20002',room_title:'%s直播间%s',cover_url:'/files/r.png',"
                    + "group_id:'room-%s',pull_url:'rtmp://127.0.0.1/live/%s',room_status:1}", room, KEY, room, room, room));
        }
        // From here on the app's requests go to this seeded server.
        TestServer.use(server);
    }

    @After
    public void tearDown() {
        server.stop();
        TestServer.start();
        // ARouter's instance is process-wide, so it is destroyed here rather than left over for
        // the next test.
        ARouter.getInstance().destroy();
    }

    @Test
    public void hotWordsOpenTheirResultsAndAnEmptyBoxAsksForAName() {
        VideoSearchActivity screen = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        RecyclerView words = screen.findViewById(R.id.recyclerView);
        // The ten hot words come from the loaded Store, not from setUp, and arrive after the
        // screen starts, hence the wait.
        assertTrue(TestServer.await(() -> words.getAdapter().getItemCount() == 10));
        assertEquals("绿茶", text(row(words, 0), R.id.tv_title));
        assertEquals("西湖", text(row(words, 8), R.id.tv_title));

        // Tapping a hot word starts the results screen with that word as "content" and finishes
        // this one.
        row(words, 1).performClick();
        assertEquals("蜂蜜", opened(screen, SearchContentActivity.class).getStringExtra("content"));
        assertTrue(screen.isFinishing());

        // A fresh screen is needed, since the first one is finishing.
        screen = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText("   ");
        screen.findViewById(R.id.tv_search).performClick();
        assertEquals("请搜索名称", ShadowToast.getTextOfLatestToast());
        // A box holding only spaces starts nothing. The text is trimmed before the check, as the
        // next search also shows: " 竹编 " arrives as "竹编".
        assertNull(shadowOf(screen).getNextStartedActivity());
        ShadowLooper.idleMainLooper(); // lets the button take the next click
        ((EditText) screen.findViewById(R.id.et_search)).setText(" 竹编 ");
        screen.findViewById(R.id.tv_search).performClick();
        assertEquals("竹编", opened(screen, SearchContentActivity.class).getStringExtra("content"));
    }

    @Test
    public void everyTabSearchesItsTypeAndPages() {
        // fragment1 to fragment4 are the all, video, user and room tabs, each filled for the same
        // keyword by its own search type.
        SearchContentActivity screen = results(KEY);
        assertEquals(KEY, screen.et_search.getText().toString());
        RecyclerView all = list(screen.fragment1);
        // The all tab pages by ten, and its first page holds only users (type 3), twelve of whom
        // match the keyword.
        assertTrue(TestServer.await(() -> rows(all).size() == 10 && rows(list(screen.fragment4)).size() == 2));
        assertEquals("3333333333", join(rows(all), VideoSearchBean.DataDTO::getType));
        // Matching rows total 17: twelve users, three reviewed videos and two rooms.
        scrollToEnd(all);
        assertTrue(TestServer.await(() -> rows(all).size() == 17));
        // The slice from index 9 spans both pages: the tenth user, the two users on page two, then
        // two rooms (type 4) and three videos (type 2).
        assertEquals("33344222", join(rows(all).subList(9, 17), VideoSearchBean.DataDTO::getType));

        // videos: newest first, the unreviewed one left out
        assertEquals("203,202,201,", join(rows(list(screen.fragment2)), d -> d.getVideo_id() + ","));
        // Video cells show the title in tv_name, here for 203, the newest reviewed video.
        assertEquals(KEY + "的视频3", text(row(list(screen.fragment2), 0), R.id.tv_name));
        RecyclerView users = list(screen.fragment3);
        assertEquals(10, rows(users).size());
        // 20001 is followed by 10001 and 20005, hence two fans.
        assertEquals("粉丝：2", text(row(users, 0), R.id.tv_fensi));
        // The user tab also pages by ten, and its footer asks for the last two.
        scrollToEnd(users);
        assertTrue(TestServer.await(() -> rows(users).size() == 12));
        assertEquals("91,92,", join(rows(list(screen.fragment4)), d -> d.getRoom_id() + ","));
    }

    @Test
    public void searchingAgainRefreshesTheVisibleTabAndPagesOnFromThere() {
        SearchContentActivity screen = results(KEY);
        RecyclerView all = list(screen.fragment1);
        RecyclerView users = list(screen.fragment3);
        assertTrue(TestServer.await(() -> rows(all).size() == 10 && rows(users).size() == 10));

        screen.et_search.setText(KEY + "直播");
        screen.findViewById(R.id.tv_search).performClick();
        // Searching again reloads only the tab on screen, the all tab, where KEY + "直播" matches
        // just the two rooms; the user tab keeps its earlier ten rows.
        assertTrue(TestServer.await(() -> rows(all).size() == 2));
        assertEquals(10, rows(users).size());

        // Tab index 2 is the user tab, and the pager follows the selected tab.
        screen.tabLayout.getTabAt(2).select();
        assertEquals(2, screen.viewpager.getCurrentItem());
        screen.et_search.setText(KEY);
        // The same keyword gives a page of the same size, so the list object itself is kept to
        // tell the reload apart from the old rows.
        List<?> shown = rows(users);
        screen.findViewById(R.id.tv_search).performClick();
        assertTrue(TestServer.await(() -> rows(users) != shown));
        scrollToEnd(users);
        // Paging goes on from the refreshed list: page two adds 20011 and 20012 in uid order.
        assertTrue(TestServer.await(() -> rows(users).size() == 12));
        assertEquals("20001,20002,20003,20004,20005,20006,20007,20008,20009,20010,20011,20012,",
                join(rows(users), d -> d.getUid() + ","));
        // The all tab, now off screen, keeps its two room rows.
        assertEquals(2, rows(all).size());
    }

    @Test
    public void eachResultOpensItsScreen() {
        // KEY + "的视频" matches the three reviewed videos and nothing else, in both the all tab and
        // the video tab.
        SearchContentActivity screen = results(KEY + "的视频");
        RecyclerView all = list(screen.fragment1);
        RecyclerView videos = list(screen.fragment2);
        assertTrue(TestServer.await(() -> rows(all).size() == 3 && rows(videos).size() == 3));
        row(all, 1).performClick();
        // A video row in the all tab hands over just its id.
        assertEquals("202", opened(screen, VideoListActivity.class).getStringExtra("video_id"));
        row(videos, 1).performClick();
        // A video cell hands over the whole list as the Serializable "bean" extra, still newest
        // first.
        assertEquals("203,202,201,", join(handed(opened(screen, VideoListActivity.class)), d -> d.getVideo_id() + ","));

        screen = results(KEY + "0");
        RecyclerView mixed = list(screen.fragment1);
        RecyclerView users = list(screen.fragment3);
        // KEY + "0" matches nicknames 01 to 09, so both tabs show nine users in uid order; row 2
        // is 20003 and row 4 is 20005.
        assertTrue(TestServer.await(() -> rows(mixed).size() == 9 && rows(users).size() == 9));
        row(mixed, 2).performClick();
        assertEquals("20003", opened(screen, VideoPersonActivity.class).getStringExtra("see_uid"));
        row(users, 4).performClick();
        assertEquals("20005", opened(screen, VideoPersonActivity.class).getStringExtra("see_uid"));

        screen = results(KEY + "直播间");
        RecyclerView rooms = list(screen.fragment1);
        RecyclerView live = list(screen.fragment4);
        assertTrue(TestServer.await(() -> rows(rooms).size() == 2 && rows(live).size() == 2));
        // A room row in the all tab opens the single-room player, passing the room's pull_url as
        // pushUrl.
        row(rooms, 1).performClick();
        Intent room = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(LivePlayOneActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("92", room.getStringExtra("room_id"));
        assertEquals("room-92", room.getStringExtra("group_id"));
        assertEquals("rtmp://127.0.0.1/live/92", room.getStringExtra("pushUrl"));
        row(live, 1).performClick();
        // the live pager gets the results from the tapped room on
        assertEquals("92,", join(handed(opened(screen, LivePlayActivity.class)), d -> d.getRoom_id() + ","));
    }

    @Test
    public void followButtonsChangeAtOnceAndSendTheChange() throws Exception {
        // Video/1020 is answered by VideoApi: here the requests that go out are recorded
        List<JsonObject> sent = Collections.synchronizedList(new ArrayList<>());
        // Started before the screen, but requests reach it only after TestServer is pointed at it
        // below.
        HttpServer recorder = recorder(sent);
        try {
            SearchContentActivity screen = results(KEY);
            RecyclerView users = list(screen.fragment3);
            assertTrue(TestServer.await(() -> rows(users).size() == 10));
            // Labels for rows 20001 to 20004 before and after one tap each. Type 2 goes with
            // un-following someone the viewer followed, and type 1 with following.
            String[] before = {"已关注", "回关", "互相关注", "关注"};
            String[] after = {"关注", "互相关注", "回关", "已关注"};
            String[] type = {"2", "1", "2", "1"};
            // Switched only after the first page has loaded, so the search requests are not
            // recorded and sent.get(i) is the follow sent by button i.
            TestServer.use("http://127.0.0.1:" + recorder.getAddress().getPort());
            for (int i = 0; i < 4; i++) {
                TextView button = row(users, i).findViewById(R.id.tv_guanzhu);
                assertEquals(before[i], button.getText().toString());
                button.performClick();
                // The label changes on the click itself, before any reply.
                assertEquals(after[i], button.getText().toString());
                // An effectively final copy of i for the lambda: after the n-th tap, n requests
                // should be recorded.
                int n = i + 1;
                assertTrue(TestServer.await(() -> sent.size() == n));
                JsonObject request = sent.get(i);
                assertEquals("Video/1020", request.get("module").getAsString() + "/" + request.get("code").getAsString());
                // The body field holds the parameters encrypted, and MyApi's aesDecrypt turns them
                // back into JSON.
                JsonObject params = JsonParser.parseString(MyApi.getInstance().aesDecrypt(request.get("body").getAsString())).getAsJsonObject();
                assertEquals("token-10001", params.get("access_token").getAsString());
                // Row i is user 2000(i + 1), so follow_uid is 20001 for the first button and 20004
                // for the fourth.
                assertEquals("2000" + n, params.get("follow_uid").getAsString());
                assertEquals(type[i], params.get("type").getAsString());
            }
        } finally {
            // stop(0) closes the recorder at once, also when an assertion has failed.
            recorder.stop(0);
        }
    }

    @Test
    public void searchMatchesNamesAndTitlesAndSeesFollowsFromTheViewer() {
        // Type 1 is the combined search. KEY + "01" matches one user only, so the result is one
        // type-3 row.
        List<VideoSearchBean.DataDTO> hits = search("1", "1", "30", KEY + "01");
        assertEquals("3", join(hits, VideoSearchBean.DataDTO::getType));
        // follow_status 1, because the viewer follows 20001, and two fans.
        assertEquals("1 2", hits.get(0).getFollow_status() + " " + hits.get(0).getFans());
        // Type 3 with page size 4: users 20001 to 20004 read 1, 2, 3, 0 for followed, following
        // the viewer, mutual and none.
        assertEquals("1230", join(search("3", "1", "4", KEY), VideoSearchBean.DataDTO::getFollow_status));
        // Video search matches goods titles too, and only 202 carries 竹制好物2.
        assertEquals("202", join(search("2", "1", "30", "竹制好物2"), VideoSearchBean.DataDTO::getVideo_id));
        // A null keyword returns every room. The count is compared with the table's size, read
        // through TestServer.read, so whatever rooms the loaded Store holds count as well.
        assertEquals((int) TestServer.read(() -> server.store().table("rooms").size()), search("4", "1", "100", null).size());
        App.getModel().setAccess_token("");
        // Without a token, every status is 0.
        assertEquals("0000", join(search("3", "1", "4", KEY), VideoSearchBean.DataDTO::getFollow_status));

        // An unknown type fails. search() still returns because onFailed ends its wait, and the
        // failure is reported by a toast.
        search("5", "1", "10", KEY);
        assertTrue(TestServer.await(() -> "搜索类型错误".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void firstPageSearchesRankTheHotWords() {
        // Nine page-1 searches for 乌龙 and nine page-2 searches for 测试用户. The hot list read
        // afterwards ends with 乌龙 and holds no 测试用户, so only first pages count.
        for (int i = 0; i < 9; i++) {
            search("2", "1", "10", "乌龙");
            search("2", "2", "10", "测试用户");
        }
        // A one-element array, so the anonymous observer can hand its result out.
        ReListBean[] words = new ReListBean[1];
        VideoModel.getInstance().redSearch(new BaseObserver<BaseResponse, ReListBean>(null, ReListBean.class) {
            @Override
            protected void onSuccess(ReListBean data) {
                words[0] = data;
            }
        });
        assertTrue(TestServer.await(() -> words[0] != null));
        assertEquals(Arrays.asList("绿茶", "蜂蜜", "采茶", "竹编", "茶铺直播", "有机", "礼盒", "手工", "西湖", "乌龙"), words[0].getData());
    }

    // ---- helpers ----

    private static JsonObject json(String format, Object... args) {
        // Formats the arguments into the template, then parses the result into a JsonObject ready
        // for a Store table.
        return JsonParser.parseString(String.format(format, args)).getAsJsonObject();
    }

    /**
     * setup() takes the activity through create, start and resume, so it is on screen when
     * returned; its tab lists fill later, and callers wait for them.
     */
    private static SearchContentActivity results(String content) {
        Intent intent = new Intent(App.getInstance(), SearchContentActivity.class).putExtra("content", content);
        return Robolectric.buildActivity(SearchContentActivity.class, intent).setup().get();
    }

    /**
     * Calls VideoModel.redSearchList directly and blocks until either callback runs. Paging
     * arguments are strings, so search("3", "1", "4", KEY) asks for the first four users. A
     * failure returns an empty list, and the assert fails if neither callback comes.
     */
    private static List<VideoSearchBean.DataDTO> search(String type, String page, String size, String keyword) {
        List<VideoSearchBean.DataDTO> out = new ArrayList<>();
        // Set by both callbacks, so the wait ends on failure too.
        boolean[] done = new boolean[1];
        VideoModel.getInstance().redSearchList(type, page, size, keyword, new BaseObserver<BaseResponse, VideoSearchBean>(null, VideoSearchBean.class) {
            @Override
            protected void onSuccess(VideoSearchBean data) {
                out.addAll(data.getData());
                done[0] = true;
            }

            @Override
            protected void onFailed() {
                done[0] = true;
            }
        });
        assertTrue(TestServer.await(() -> done[0]));
        return out;
    }

    /**
     * Takes the next started intent from the screen's shadow; each call consumes one launch, so
     * successive calls see successive launches.
     */
    private static Intent opened(android.app.Activity screen, Class<?> target) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static List<VideoSearchBean.DataDTO> handed(Intent intent) {
        // The list that a video cell or live row passes on as the "bean" extra.
        return (List<VideoSearchBean.DataDTO>) intent.getSerializableExtra("bean");
    }

    private static RecyclerView list(Fragment fragment) {
        // A tab's fragment may not have built its view when the activity is set up, and the wait
        // covers that.
        TestServer.await(() -> fragment.getView() != null);
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private static List<VideoSearchBean.DataDTO> rows(RecyclerView list) {
        // Returns the list the adapter holds, so repeated calls follow later loads.
        return ((BaseQuickAdapter<VideoSearchBean.DataDTO, ?>) list.getAdapter()).getData();
    }

    private static String join(List<VideoSearchBean.DataDTO> rows, Function<VideoSearchBean.DataDTO, String> field) {
        StringBuilder out = new StringBuilder();
        // Values are joined with no separator, so ten users read "3333333333"; callers add their
        // own commas where needed.
        rows.forEach(row -> out.append(field.apply(row)));
        return out.toString();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind that position, and the wait lets the holder
        // appear.
        list.scrollToPosition(position);
        TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Showing the last row binds the footer, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /** An /api endpoint that records each message and passes it on to the test's server. */
    private HttpServer recorder(List<JsonObject> sent) throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress(); a backlog of 0
        // means the default.
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/api", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            // Recorded before forwarding, so a request counts even if the forward fails.
            sent.add(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            // The unchanged bytes go on to the test's server, so the follow is applied there and
            // the app gets that server's reply.
            HttpURLConnection to = (HttpURLConnection) new URL(server.url() + "/api").openConnection();
            to.setDoOutput(true);
            to.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = to.getOutputStream()) {
                out.write(body);
            }
            byte[] reply;
            try (InputStream in = to.getInputStream()) {
                reply = in.readAllBytes();
            }
            // Replies 200 with the exact bytes received from the server, their length known in
            // advance.
            ex.sendResponseHeaders(200, reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        recorder.start();
        return recorder;
    }
}
