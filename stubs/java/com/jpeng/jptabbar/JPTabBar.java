// Stand-in for JPTabBar (com.jpeng:JPTabBar), not served here: only the members this app calls.
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal tabs, each an icon over a title. The selected tab shows its selected icon and
 * colour. Selecting a tab (a tap, or setSelectTab) calls onTabSelect unless onInterruptSelect
 * returns true; a tap on the tab already selected does nothing.
 */
public class JPTabBar extends LinearLayout {

    private String[] mTitles = new String[0];
    private int[] mNormalIcons = new int[0];
    private int[] mSelectedIcons = new int[0];
    private int mNormalColor = 0xFF999999;
    private int mSelectedColor = 0xFF333333;
    private int mSelected = -1;
    private OnTabSelectListener mListener;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /** Kept for the callers: there is no page change here to fade between tab colours. */
    public void setGradientEnable(boolean enable) {
    }

    /** Kept for the callers: there is no ViewPager here to animate. */
    public void setPageAnimateEnable(boolean enable) {
    }

    public void setTabListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public JPTabBar setTitles(String... titles) {
        mTitles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        mNormalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        mSelectedIcons = icons;
        return this;
    }

    /** Builds one tab per title; the icon arrays must have as many entries as the titles. */
    public void generate() {
        if (mNormalIcons.length != mTitles.length || mSelectedIcons.length != mTitles.length) {
            throw new IllegalStateException("JPTabBar: " + mTitles.length + " titles but "
                    + mNormalIcons.length + "/" + mSelectedIcons.length + " icons");
        }
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTitles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setText(mTitles[i]);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index != mSelected) {
                        select(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        refresh();
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        refresh();
    }

    public void setSelectTab(int index) {
        select(index);
    }

    private void select(int index) {
        if (mListener != null && mListener.onInterruptSelect(index)) {
            return;
        }
        // The state is set before the listener runs, so a listener that selects another tab wins.
        mSelected = index;
        refresh();
        if (mListener != null) {
            mListener.onTabSelect(index);
        }
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mSelected;
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? mSelectedIcons[i] : mNormalIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? mSelectedColor : mNormalColor);
            tab.setSelected(selected);
        }
    }
}
