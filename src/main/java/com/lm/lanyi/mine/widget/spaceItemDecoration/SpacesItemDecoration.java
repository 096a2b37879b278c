/*
 * Gives each grid cell half the requested gap on every side, so two neighbours together leave the
 * full gap.
 */
package com.lm.lanyi.mine.widget.spaceItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between grid cells: horizontal and vertical, in dp.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpacesItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Converts dp to px, then halves and truncates. For example, horizontal 10 at density 3
        // gives 15 px per side and 30 px between neighbours; the outer edges get only 15.
        int h = (int) (horizontal * density / 2);
        int v = (int) (vertical * density / 2);
        outRect.set(h, v, h, v);
    }
}
