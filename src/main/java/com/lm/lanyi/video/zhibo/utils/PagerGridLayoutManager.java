package com.lm.lanyi.video.zhibo.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager of the gift panel. LiWuBottomDialog only declares a field of this type
 * (never assigned); the panel lays its gifts out with a plain GridLayoutManager.
 */
public class PagerGridLayoutManager extends GridLayoutManager {

    public PagerGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
