/*
 * Main screen built on a BottomNavigationBar, with one item per maintab.json entry, all using the
 * same icon; each entry's type picks the fragment shown in the pager container. initWidget styles
 * the bar and sets this activity as its listener. processLogic adds the items, initialises the bar
 * and selects position 0. Fragments are cached per class and switched by hide and show, and a
 * second back press within 2000 ms posts an exit event on RxBus.
 */
package com.lm.lanyi;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lm.lanyi.bean.MainTabBean;
import com.lm.lanyi.component_base.base.mvc.BaseMvcAcitivity;
import com.lm.lanyi.component_base.event.Event;
import com.lm.lanyi.component_base.rx.RxBus;
import com.lm.lanyi.component_base.util.JsonUtil;
import com.lm.lanyi.information.frament.InformationFragment;
import com.lm.lanyi.mall.frament.MainFragment;
import com.lm.lanyi.mine.frament.MineFragment;
import com.lm.lanyi.thinktank.frament.ThinkTankFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseMvcAcitivity implements BottomNavigationBar.OnTabSelectedListener {
    @BindView(R.id.layout_pager)
    FrameLayout layoutPager;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar mBottomNavigationBar;

    /**
     * Fragment last passed to a transaction, which is hidden on the next switch; null before the
     * first selection.
     */
    private Fragment mCurrentFragment;
    /**
     * Maps each fragment class to the first instance created, which replaces any later instance of
     * that class.
     */
    private final Map<Class<?>, Fragment> mFragments = new HashMap<>();
    /**
     * Entries parsed from maintab.json; bar position i reads mJsonList.get(i).
     */
    private List<MainTabBean> mJsonList;
    /**
     * Time of the last press that showed the toast; starting at 0 makes the first back press
     * always show it.
     */
    long exitTime =0;


    @Override
    public int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mBottomNavigationBar.setTabSelectedListener(this);
        mBottomNavigationBar.setActiveColor(R.color.btn_press)
                .setInActiveColor(R.color.gray)
                .setBarBackgroundColor(R.color.white);
    }

    @Override
    protected void processLogic() {
        setmBottomNavigationBar();
    }

    private void setmBottomNavigationBar() {

        String json = JsonUtil.getJson(this, "maintab.json");

        mJsonList = new Gson().fromJson(json, new TypeToken<ArrayList<MainTabBean>>() {
        }.getType());
        // Each JSON entry adds one item, so the entry count sets the number of positions.
        for (MainTabBean item : mJsonList) {
            mBottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.ic_book_white_24dp, item.getTitle()));
        }
        // All items are added before initialise, and position 0 is set as the first selection and
        // then selected directly.
        mBottomNavigationBar.setFirstSelectedPosition(0)
                .initialise();
        mBottomNavigationBar.selectTab(0);
    }

    @Override
    public void onTabSelected(int position) {

       setTabSelected(position);
    }

    /**
     * Unselect and reselect do nothing; the whole fragment swap happens in onTabSelected.
     */
    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    private void setTabSelected(int position) {
        // Dispatch is on the entry's type, and only types 0 to 3 show anything. addFragment keeps
        // the first fragment of each kind and shows it again on later selections.
        switch (mJsonList.get(position).getType()) {
            case 0: {
                addFragment(R.id.layout_pager, new MainFragment());
                break;
            }
            case 1: {
                addFragment(R.id.layout_pager, new InformationFragment());
                break;
            }
            case 2: {
                addFragment(R.id.layout_pager, new ThinkTankFragment());
                break;
            }
            case 3: {
                addFragment(R.id.layout_pager, new MineFragment());
                break;
            }
        }
    }
    /**
     * Hides the current fragment, then shows the target if it is already added, or adds it
     * otherwise. The first fragment of each class is kept and stands for later ones of that class.
     * A null fragment is ignored. mCurrentFragment is updated before the asynchronous commit.
     */
    private void addFragment(int containerViewId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Example: selecting type 0, then 3, then 0 again. The last call finds MainFragment cached
        // and added, so it hides MineFragment and shows the cached one; the new MainFragment is
        // discarded.
        if (mFragments.containsKey(fragment.getClass())) {
            fragment = mFragments.get(fragment.getClass());
        } else {
            mFragments.put(fragment.getClass(), fragment);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment).show(fragment);
            } else {
                transaction.show(fragment);
            }
        } else {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment).add(containerViewId, fragment);
            } else {
                transaction.add(containerViewId, fragment);
            }
        }
        mCurrentFragment = fragment;
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        exit();

    }

    /**
     * 退出App.
     */
    private void exit() {
        // Back pressed twice within 2000 ms posts ExitEvent. Otherwise a toast is shown and the
        // press time is recorded.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // This activity does not finish itself here; it posts ExitEvent with exit set to true
            // on RxBus.
            Event.ExitEvent event = new Event.ExitEvent();
            event.exit = true;
            RxBus.getInstance().post(event);
        }
    }
}
