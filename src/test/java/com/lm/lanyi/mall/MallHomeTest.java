/*
 * Robolectric tests that open the app's main tab screen and its points shop against TestServer.
 * They check that server data fills the navigation grid, the brand strip, the activity blocks, the
 * shop tabs and the goods list, that paging and switching shop tabs reload the goods, and that
 * taps start the expected screens with the expected extras. setUp starts the server and sets a
 * token before any screen is built. openHome must run before list or goods, since both read the
 * home view it stores. Started screens are read back through next, borrowed from
 * ProductDetailTest.
 */
package com.lm.lanyi.mall;

import static com.lm.lanyi.mall.ProductDetailTest.next;
import static com.lm.lanyi.mall.ProductDetailTest.row;
import static com.lm.lanyi.mall.ProductDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.JPTabMainActivity;
import com.lm.lanyi.R;
import com.lm.lanyi.TestServer;
import com.lm.lanyi.base.App;
import com.lm.lanyi.bean.GoodListBean;
import com.lm.lanyi.bean.MainMessBean;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.mall.activity.ProductSearchActivity;
import com.lm.lanyi.newa.JiFenShopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MallHomeTest {
    /**
     * Null until openHome finds it; list and goods dereference it.
     */
    private View home;

    @Before
    public void setUp() {
        TestServer.start();
        // Set before any activity is built, so it is in place when the screens start their first
        // loads.
        App.getModel().setAccess_token("token-10001");
    }

    @After
    public void tearDown() {
        // The ARouter instance is process-wide, so it is destroyed to keep one test's router state
        // out of the next.
        ARouter.getInstance().destroy();
    }

    /** The main screen on its first tab, the home, once its goods have come. */
    private void openHome() {
        JPTabMainActivity main = Robolectric.buildActivity(JPTabMainActivity.class).setup().get();
        // The assignment inside the condition retries the lookup on each poll. Requiring at least
        // ten goods means the first page has arrived before any test inspects the lists.
        assertTrue(TestServer.await(() -> (home = main.findViewById(R.id.smart_refresh)) != null && goods().getItemCount() >= 10));
    }

    private RecyclerView list(int id) {
        // Searches from the window root rather than from home, so lists placed outside the refresh
        // layout are still found.
        return home.getRootView().findViewById(id);
    }

    private BaseQuickAdapter<?, ?> goods() {
        return (BaseQuickAdapter<?, ?>) list(R.id.rv_goods).getAdapter();
    }

    /** The product id that the next started screen, product detail, shows. */
    private static String detail() {
        // next fails unless the most recently started screen is product detail, so each call also
        // checks which screen a tap opened.
        return next(ProductDetailActivity.class).getStringExtra("product_id");
    }

    @Test
    public void homeShowsTheServerBlocksAndPagesTheGoodsOfTheChosenShop() {
        openHome();
        // Ten navigation cells and two brands. The first activity block holds three goods, and the
        // first shop tab starts selected.
        assertEquals(10, ((GridView) home.findViewById(R.id.gv_nav)).getAdapter().getCount());
        assertEquals(2, list(R.id.rv_brand).getAdapter().getItemCount());
        List<?> blocks = ((BaseQuickAdapter<?, ?>) list(R.id.rv_activity).getAdapter()).getData();
        assertEquals(3, ((MainMessBean.ActivityListBean) blocks.get(0)).data.size());
        @SuppressWarnings("unchecked")
        List<MainMessBean.AppShopBean> tabs = ((BaseQuickAdapter<MainMessBean.AppShopBean, ?>) list(R.id.rv_type).getAdapter()).getData();
        assertTrue(tabs.get(0).getSelect());

        SmartRefreshLayout refresh = (SmartRefreshLayout) home;
        // Returns true while more pages are expected. After the second page the list holds 12
        // goods, 10 from the first page and 2 more, and a further call returns false.
        assertTrue(refresh.autoLoadMore());
        assertTrue(TestServer.await(() -> goods().getData().size() == 12));
        assertFalse(refresh.autoLoadMore());

        // Tapping the third tab moves the selection off the first one and reloads the goods for
        // that shop. The reloaded list has three items, with the given title at index 1.
        row(list(R.id.rv_type), 2).performClick();
        assertTrue(tabs.get(2).getSelect() && !tabs.get(0).getSelect());
        assertTrue(TestServer.await(() -> goods().getData().size() == 3));
        assertEquals("竹制茶盘", ((GoodListBean.DataBean) goods().getData().get(1)).getTitle());
    }

    @Test
    public void homeTapsOpenTheirScreens() {
        openHome();
        GridView nav = home.findViewById(R.id.gv_nav);
        // Lays out the window so the grid and lists have child views that getChildAt and row can
        // reach.
        ProductDetailTest.layout(home.getRootView());
        // Navigation cell 0 opens the points shop, while cell 5 opens product detail for product
        // 1.
        nav.getChildAt(0).findViewById(R.id.gridLay).performClick();
        next(JiFenShopActivity.class);
        nav.getChildAt(5).findViewById(R.id.gridLay).performClick();
        assertEquals("1", detail());

        // block "a1" lists goods 2, 1, 4: its second product opens product 1
        RecyclerView strip = row(list(R.id.rv_activity), 0).findViewById(R.id.ry_good_list);
        row(strip, 1).performClick();
        assertEquals("1", detail());
        // The block's big top image opens product 2, the first entry in that block.
        row(list(R.id.rv_activity), 0).findViewById(R.id.ivBigTop).performClick();
        assertEquals("2", detail());

        // Both the row body and the cart icon of a goods row open product detail. Rows 2 and 3
        // give products 3 and 4.
        row(list(R.id.rv_goods), 2).findViewById(R.id.rootView).performClick();
        assertEquals("3", detail());
        row(list(R.id.rv_goods), 3).findViewById(R.id.iv_item_shopping).performClick();
        assertEquals("4", detail());
        // A brand row opens the search screen filtered by that brand's id, here "2".
        row(list(R.id.rv_brand), 1).findViewById(R.id.iv_bottom).performClick();
        assertEquals("2", next(ProductSearchActivity.class).getStringExtra("brand"));
    }

    @Test
    public void pointsShopListsThePointsGoods() {
        JiFenShopActivity shop = Robolectric.buildActivity(JiFenShopActivity.class).setup().get();
        RecyclerView list = shop.findViewById(R.id.rv_list);
        // Waits until both points goods are listed; the first row's title, points price and limit
        // are then checked, and tapping it opens product 5.
        assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() == 2));
        View first = row(list, 0);
        assertEquals("签到积分兑·保温杯", text(first, R.id.tv_title));
        assertEquals("300", text(first, R.id.tv_jifen));
        assertEquals("20", text(first, R.id.tv_xianliang));
        first.findViewById(R.id.rootView).performClick();
        assertEquals("5", detail());
    }
}
