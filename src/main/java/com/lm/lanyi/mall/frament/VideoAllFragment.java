package com.lm.lanyi.mall.frament;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpFragment;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.mall.frament.play.VideoGZFragment;
import com.lm.lanyi.mall.frament.play.VideoRMFragment;
import com.lm.lanyi.mall.frament.play.VideoTJFragment;
import com.lm.lanyi.video.VideoSearchActivity;
import com.lm.lanyi.video.adapter.VideoPagerAdapter;
import com.lm.lanyi.video.zhibo.LivePlayActivity;

import java.util.ArrayList;

/**
 * description ：视频主入口
 */
public class VideoAllFragment extends BaseMvpFragment {

    public Boolean isShow = false;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    VideoPagerAdapter adapter;
    ArrayList<Fragment> fragmentArray;
    VideoRMFragment fragment1;
    VideoGZFragment fragment2;
    VideoTJFragment fragment3;
    /**
     * Starts at 2 to match setCurrentItem(2) below; toQieHuan reads this to pick which page plays.
     */
    int position = 2;


    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initWidget() {
        // Tabs and pages are built once here; calling fetchData again would add duplicate tabs and
        // pages.
        fetchData();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_video_all;
    }

    @OnClick(R.id.iv_zhibo)
    public void toZhiBo() {
        gotoActivity(LivePlayActivity.class);
    }

    @OnClick(R.id.iv_sousuo)
    public void toSouSuo() {
        gotoActivity(VideoSearchActivity.class);
    }

    public void fetchData() {
        tabLayout.addTab(tabLayout.newTab().setText("热门"));
        tabLayout.addTab(tabLayout.newTab().setText("关注"));
        tabLayout.addTab(tabLayout.newTab().setText("推荐"));
        //创建fragment的集合
        fragmentArray = new ArrayList<>();
        fragment1 = new VideoRMFragment();
        fragmentArray.add(fragment1);
        fragment2 = new VideoGZFragment();
        fragmentArray.add(fragment2);
        fragment3 = new VideoTJFragment();
        fragmentArray.add(fragment3);

        //设置适配器
        adapter = new VideoPagerAdapter(getChildFragmentManager(), fragmentArray);
        viewpager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page alive, so the three fragment fields
        // stay attached while switching.
        viewpager.setOffscreenPageLimit(3);
        // Swipes move the tab indicator; the tab listener below moves the pager, so both stay in
        // step.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Opens on the third page ("推荐"); keep this in step with the initial value of position.
        // Set after the pager listener, so the "推荐" tab shows selected, and before the tab
        // listener, so opening calls no toQieHuan.
        viewpager.setCurrentItem(2);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored before toQieHuan, which reads position rather than the tab.
                position = tab.getPosition();
                int pos = tab.getPosition();
                // The "关注" page (index 1) reloads every time it is selected.
                if (pos == 1) {
                    fragment2.shuaxin();
                }
                toQieHuan();
                viewpager.setCurrentItem(pos);
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("123123", "-------" + tab.getPosition());
                // Tapping the current tab again calls shuaxin2 on that page; any index other than
                // 0 or 1 goes to fragment3.
                if (tab.getPosition() == 0) {
                    fragment1.shuaxin2();
                } else if (tab.getPosition() == 1) {
                    fragment2.shuaxin2();
                } else {
                    fragment3.shuaxin2();
                }

            }
        });
    }

    /**
     * Needs fetchData to have run, or the fragment fields are null.
     */
    public void toStop() {
        //暂停播放
        isShow = false;
        fragment1.stopVideo(isShow);
        fragment2.stopVideo(isShow);
        fragment3.stopVideo(isShow);
    }

    public void toStart() {
        //开始播放
        isShow = true;
        toQieHuan();
    }


    /**
     * Exactly one page gets isOpen true and startVideo; the other two get stopVideo. Any position
     * other than 0 or 1 selects fragment3. isShow is passed through, so while hidden startVideo
     * receives false.
     */
    public void toQieHuan() {
        Log.e("123123position", position + "=========");
        if (position == 0) {
            fragment1.isOpen = true;
            fragment2.isOpen = false;
            fragment3.isOpen = false;
            fragment1.startVideo(isShow);
            fragment2.stopVideo(isShow);
            fragment3.stopVideo(isShow);
        } else if (position == 1) {
            fragment1.isOpen = false;
            fragment2.isOpen = true;
            fragment3.isOpen = false;
            fragment1.stopVideo(isShow);
            fragment2.startVideo(isShow);
            fragment3.stopVideo(isShow);
        } else {
            fragment1.isOpen = false;
            fragment2.isOpen = false;
            fragment3.isOpen = true;
            fragment1.stopVideo(isShow);
            fragment2.stopVideo(isShow);
            fragment3.startVideo(isShow);
        }

    }
}
