/*
 * Shows two pages of GuanZhuFragment, with index 0 and index 1, both for the same see_uid, under a
 * two-tab strip whose labels append the guanzhu and fensi values from the intent. initWidget reads
 * the intent extras into fields first, then fetchData builds the tabs, fragments and pager in that
 * order, so the extras are set before any fragment is created. The pager and the tab strip are
 * linked both ways: swiping selects the matching tab, and tapping a tab moves the pager.
 */
package com.lm.lanyi.video;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lm.lanyi.video.adapter.VideoPagerAdapter;
import com.lm.lanyi.video.fragment.GuanZhuFragment;

import java.util.ArrayList;

public class GzOrFsActivity extends BaseMvpAcitivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titlebar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private String title;
    private int position = 0;
    private String guanzhu = "";
    private String fensi = "";
    private String see_uid = "";

    GuanZhuFragment fragment1;
    GuanZhuFragment fragment2;
    ArrayList<Fragment> fragmentArray;

    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    protected void processLogic() {

    }


    @Override
    protected void initWidget() {
        // Every extra is read through getExtras(), so the intent must carry a bundle; a missing
        // guanzhu or fensi key gives null, which string concatenation turns into the text null in
        // the tab label.
        titlebar.getCenterTextView().setText(getIntent().getExtras().getString("title"));
        position = getIntent().getExtras().getInt("position");
        guanzhu = getIntent().getExtras().getString("guanzhu");
        fensi = getIntent().getExtras().getString("fensi");
        see_uid =  getIntent().getExtras().getString("see_uid");

        // Any title bar action closes the screen, because action and extra are never checked.
        titlebar.setListener((v, action, extra) -> {
            finish();
        });

        fetchData();
    }

    public void fetchData() {
        tabLayout.addTab(tabLayout.newTab().setText("关注"+guanzhu));
        tabLayout.addTab(tabLayout.newTab().setText("粉丝"+fensi));


        fragmentArray = new ArrayList<>();
        fragment1 = GuanZhuFragment.newInstance(0, see_uid);
        fragmentArray.add(fragment1);
        fragment2 = GuanZhuFragment.newInstance(1, see_uid);
        fragmentArray.add(fragment2);


        viewpager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager(), fragmentArray));
        // A limit of 2 is above the page count, so both fragments stay alive when switching tabs.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // This runs after the page listener is attached, so the tab strip follows it; for example,
        // position 1 opens on the second tab with its page.
        viewpager.setCurrentItem(position);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This local shadows the field, so tab taps move the pager but leave the field at
                // its intent value.
                int position = tab.getPosition();
                viewpager.setCurrentItem(position);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public int getContentId() {
        return R.layout.activity_gzorfs;
    }

}
