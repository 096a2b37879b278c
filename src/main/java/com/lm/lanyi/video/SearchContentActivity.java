/*
 * Search results screen with four tabs, each backed by its own fragment in a ViewPager; a tap on
 * search refreshes only the fragment for the selected tab. initWidget copies the intent's content
 * string into the search box, then fetchData creates the tabs, fragments and pager. Tabs and pager
 * stay in step both ways, and the position field follows the selection so that toSearch can pick
 * the matching fragment.
 */
package com.lm.lanyi.video;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.video.adapter.VideoPagerAdapter;
import com.lm.lanyi.video.fragment.SearchUserFragment;
import com.lm.lanyi.video.fragment.SearchVideoFragment;
import com.lm.lanyi.video.fragment.SearchZhiBoFragment;
import com.lm.lanyi.video.fragment.SearchZongHeFragment;

import java.util.ArrayList;

public class SearchContentActivity extends BaseMvpAcitivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Looked up with findViewById in initWidget rather than through the binder, so it is null
     * until initWidget runs.
     */
    public EditText et_search;

    /**
     * The selected tab: 0 as the pager starts, then changed by onTabSelected. toSearch reads it to
     * choose which fragment to refresh.
     */
    int position =0;
    private String content;

    SearchZongHeFragment fragment1;
    SearchVideoFragment fragment2;
    SearchUserFragment fragment3;
    SearchZhiBoFragment fragment4;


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
        et_search = findViewById(R.id.et_search);

        // Requires an extras bundle on the intent; the box is filled before fetchData builds the
        // fragments.
        content = getIntent().getExtras().getString("content");

        et_search.setText(content);


        fetchData();
    }


    @OnClick(R.id.tv_search)
    public void toSearch( ) {
       // The fragments are fields set in fetchData, so this relies on fetchData having run. A
       // position outside 0 to 3 matches no case and does nothing, and each fragment is refreshed
       // with a null argument.
       switch (position){
           case 0:
               fragment1.onRefresh(null);
               break;
           case 1:
               fragment2.onRefresh(null);
               break;
           case 2:
               fragment3.onRefresh(null);
               break;
           case 3:
               fragment4.onRefresh(null);
               break;
       }
    }

    public void fetchData() {
        tabLayout.addTab(tabLayout.newTab().setText("综合"));
        tabLayout.addTab(tabLayout.newTab().setText("视频"));
        tabLayout.addTab(tabLayout.newTab().setText("用户"));
        tabLayout.addTab(tabLayout.newTab().setText("直播"));


        fragmentArray = new ArrayList<>();

        fragment1 = SearchZongHeFragment.newInstance(1);
        fragment2 = new SearchVideoFragment();
        fragment3 = new SearchUserFragment();
        fragment4 = new SearchZhiBoFragment();


        // The list order must match the tab order above and the case numbers in toSearch: index 0
        // is fragment1, up to index 3, which is fragment4.
        fragmentArray.add(fragment1);
        fragmentArray.add(fragment2);
        fragmentArray.add(fragment3);
        fragmentArray.add(fragment4);


        viewpager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager(), fragmentArray));
        viewpager.setCurrentItem(0);
        // With four pages, a limit of 3 keeps every fragment alive, so toSearch can refresh any of
        // them without the pager recreating it.
        viewpager.setOffscreenPageLimit(3);
        // A swipe selects the matching tab, which fires onTabSelected, so position follows swipes
        // as well as taps.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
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

    @OnClick(R.id.iv_back)
    public void toBack(){
        finish();
    }


    @Override
    public int getContentId() {
        return R.layout.activity_search_content;
    }

}
