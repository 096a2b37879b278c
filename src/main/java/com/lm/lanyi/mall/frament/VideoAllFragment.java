/*
 * Hosts three video pages in a ViewPager kept in step with a TabLayout, and makes sure only one
 * page plays at a time. initWidget calls fetchData, which builds the tabs, the page fragments, the
 * adapter and both listeners. Selecting a tab by tap or swipe stores its index in position and
 * calls toQieHuan, which starts that page and stops the other two. toStop and toStart set isShow,
 * which toQieHuan forwards to every page. The three page fields stay null until fetchData has run,
 * so toStop, toStart and toQieHuan must not be called before initWidget.
 */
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

    /**
     * Whether this host is currently showing; it is passed to every startVideo and stopVideo call,
     * and only toStop and toStart change it.
     */
    public Boolean isShow = false;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    VideoPagerAdapter adapter;
    ArrayList<Fragment> fragmentArray;
    VideoRMFragment reMenFragment;
    VideoGZFragment guanZhuFragment;
    VideoTJFragment tuiJianFragment;
    /**
     * Index of the selected page, read by toQieHuan; onTabSelected is the only place that changes
     * it.
     */
    int position = 2;


    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initWidget() {
        // Until this call, reMenFragment, guanZhuFragment and tuiJianFragment are null, and any
        // playback method called on them would throw a NullPointerException.
        fetchData();
    }

    @Override
    protected void processLogic() {

    }

    /**
     * Neither an MVP view nor a presenter is supplied for this fragment.
     */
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
        // Tab order must match the order in fragmentArray, because indices link each tab to its
        // page: 0 to reMenFragment, 1 to guanZhuFragment and 2 to tuiJianFragment.
        tabLayout.addTab(tabLayout.newTab().setText("热门"));
        tabLayout.addTab(tabLayout.newTab().setText("关注"));
        tabLayout.addTab(tabLayout.newTab().setText("推荐"));
        //创建fragment的集合
        fragmentArray = new ArrayList<>();
        reMenFragment = new VideoRMFragment();
        fragmentArray.add(reMenFragment);
        guanZhuFragment = new VideoGZFragment();
        fragmentArray.add(guanZhuFragment);
        tuiJianFragment = new VideoTJFragment();
        fragmentArray.add(tuiJianFragment);

        //设置适配器
        adapter = new VideoPagerAdapter(getChildFragmentManager(), fragmentArray);
        viewpager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page attached, so each one stays alive
        // to receive startVideo and stopVideo.
        viewpager.setOffscreenPageLimit(3);
        // A swipe selects the matching tab through this listener, which fires onTabSelected, so
        // swipes also pass through toQieHuan.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Opens on the third page ("推荐"); keep this in step with the initial value of position.
        // Set after the pager listener, so the "推荐" tab shows selected, and before the tab
        // listener, so opening calls no toQieHuan.
        viewpager.setCurrentItem(2);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // position must be set before toQieHuan runs, because toQieHuan reads it.
                position = tab.getPosition();
                int pos = tab.getPosition();
                if (pos == 1) {
                    // The guanZhu page gets shuaxin on every selection, before playback is
                    // switched.
                    guanZhuFragment.shuaxin();
                }
                toQieHuan();
                // For a tap this moves the pager. For a swipe, the pager is already on pos.
                viewpager.setCurrentItem(pos);
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("123123", "-------" + tab.getPosition());
                // Tapping the current tab again calls shuaxin2 on that page; any index other than
                // 0 or 1 goes to tuiJianFragment.
                if (tab.getPosition() == 0) {
                    reMenFragment.shuaxin2();
                } else if (tab.getPosition() == 1) {
                    guanZhuFragment.shuaxin2();
                } else {
                    tuiJianFragment.shuaxin2();
                }

            }
        });
    }

    /**
     * Stops all three pages but leaves their isOpen flags as they are, so a later toStart resumes
     * the same page through toQieHuan.
     */
    public void toStop() {
        //暂停播放
        isShow = false;
        reMenFragment.stopVideo(isShow);
        guanZhuFragment.stopVideo(isShow);
        tuiJianFragment.stopVideo(isShow);
    }

    /**
     * isShow is set before toQieHuan, so the selected page's startVideo receives true.
     */
    public void toStart() {
        //开始播放
        isShow = true;
        toQieHuan();
    }


    /**
     * Exactly one page gets isOpen true and startVideo; the other two get stopVideo. Any position
     * other than 0 or 1 selects tuiJianFragment. isShow is passed through, so while hidden
     * startVideo receives false.
     */
    public void toQieHuan() {
        Log.e("123123position", position + "=========");
        if (position == 0) {
            reMenFragment.isOpen = true;
            guanZhuFragment.isOpen = false;
            tuiJianFragment.isOpen = false;
            reMenFragment.startVideo(isShow);
            guanZhuFragment.stopVideo(isShow);
            tuiJianFragment.stopVideo(isShow);
        } else if (position == 1) {
            reMenFragment.isOpen = false;
            guanZhuFragment.isOpen = true;
            tuiJianFragment.isOpen = false;
            reMenFragment.stopVideo(isShow);
            guanZhuFragment.startVideo(isShow);
            tuiJianFragment.stopVideo(isShow);
        } else {
            reMenFragment.isOpen = false;
            guanZhuFragment.isOpen = false;
            tuiJianFragment.isOpen = true;
            reMenFragment.stopVideo(isShow);
            guanZhuFragment.stopVideo(isShow);
            tuiJianFragment.startVideo(isShow);
        }

    }
}
