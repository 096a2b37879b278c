/*
 * Gives the fragment pager the fragment at each position from the list passed in, with the page
 * count equal to the list's size.
 */
package com.lm.lanyi.video.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over a fixed list of fragments, in list order.
 */
public class VideoPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public VideoPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The caller's list is stored as given, so changing it later changes what getItem and
        // getCount return.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
