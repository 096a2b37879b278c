// Stand-in for AutoScrollLayout (com.ly.autoscrolllayout), not served here: only the members this
// app calls.
package com.ly.autoscrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of rows (set with setAdapter) that, while on screen and taller than its own height,
 * scrolls up one row every few seconds and starts again from the top after the last row.
 */
public class SmoothScrollLayout extends RecyclerView {
    private static final int INTERVAL = 3000;

    private final Runnable scrollRow = new Runnable() {
        @Override
        public void run() {
            if (canScrollVertically(1)) {
                View first = getChildAt(0);
                smoothScrollBy(0, first != null ? first.getHeight() : getHeight());
            } else if (canScrollVertically(-1)) {
                scrollToPosition(0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public SmoothScrollLayout(Context context) {
        this(context, null);
    }

    public SmoothScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(scrollRow);
        postDelayed(scrollRow, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRow);
        super.onDetachedFromWindow();
    }
}
