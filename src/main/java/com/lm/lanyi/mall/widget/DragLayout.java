/*
 * Pages two stacked children by scrolling this layout itself. The field page is the single source
 * of truth: layout, touch release and showNext/showLast all scroll to page times the height.
 * onInterceptTouchEvent takes a gesture only when the page's inner scroller is already at its
 * limit in the finger's direction. onTouchEvent then moves with the finger and, on release,
 * settles through scrollToPage. The Scroller animates that settling frame by frame in
 * computeScroll.
 */
package com.lm.lanyi.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * Two pages stacked vertically, each as tall as the layout (its first two children). Dragging up
 * past the end of the first page's scroll view shows the second page; dragging down from the top
 * of the second page goes back. showNext/showLast do the same in code. The notifier hears of each
 * page change made by a drag.
 */
public class DragLayout extends ViewGroup {

    public interface ShowPageNotifier {
        void onDragNext();

        void onDragLast();
    }

    private final Scroller scroller;
    /**
     * Finger travel below this distance is not treated as a drag, so children keep taps and small
     * moves.
     */
    private final int touchSlop;
    private ShowPageNotifier notifier;
    /**
     * Either 0 or 1. The resting scroll position is page times the height.
     */
    private int page;
    /**
     * downY marks where the gesture began and is used for the slop and direction test. lastY marks
     * the previous move, used for following the finger step by step.
     */
    private float downY;
    private float lastY;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowPageNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured exactly to this layout's size, so each page is as tall as the
        // layout whatever its own params say.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i starts at i times the height. With a height of 1200, the second child spans
            // 1200 to 2400.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Re-applies the current page after each layout. On page 1 at a height of 1200, scrollY
        // becomes 1200.
        scrollTo(0, page * height);
    }

    /**
     * Called from code, so no notification is sent, unlike after a drag.
     */
    public void showNext() {
        scrollToPage(1, false);
    }

    public void showLast() {
        scrollToPage(0, false);
    }

    private void scrollToPage(int target, boolean notify) {
        // changed is computed before page is overwritten, so the notifier fires only on a real
        // page change.
        boolean changed = target != page;
        page = target;
        // Animates from the current position. At scrollY 1000, target page 1 and height 1200, it
        // moves 200 px over 300 ms.
        scroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY(), 300);
        invalidate();
        if (changed && notify && notifier != null) {
            if (page == 1) {
                notifier.onDragNext();
            } else {
                notifier.onDragLast();
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            // Keeps frames coming until the Scroller reports it has finished.
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastY is reset here too. After an interception, the first move handled by
                // onTouchEvent therefore catches up on all the travel since the down event.
                downY = lastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) < touchSlop) return false;
                // On page 0 an upward finger (dy below 0) is taken only when the first page cannot
                // scroll further down.
                if (page == 0 && dy < 0) {
                    return !canScroll(getChildAt(0), 1);
                }
                if (page == 1 && dy > 0) {
                    return !canScroll(getChildAt(1), -1);
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content moves opposite to the finger. A finger moving 30 px down lowers
                // scrollY by 30.
                int y = (int) (getScrollY() - (ev.getY() - lastY));
                // Clamped to 0 through the height, so a drag never goes past either page.
                scrollTo(0, Math.max(0, Math.min(getHeight(), y)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag of a sixth of the height turns the page; a shorter one springs back.
                int offset = getScrollY() - page * getHeight();
                int target = page;
                // At a height of 1200 the threshold is 200. On page 0, a release at scrollY 250
                // turns to page 1, while one at 150 springs back.
                if (Math.abs(offset) > getHeight() / 6) {
                    target = offset > 0 ? 1 : 0;
                }
                scrollToPage(target, true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Whether the page's scrolling view (the first ScrollView or WebView in it) can still scroll
     * that way (1 down, -1 up).
     */
    private boolean canScroll(View view, int direction) {
        // Only a visible ScrollView or WebView can answer here. A page without either counts as
        // unable to scroll, so a drag there turns the page at once.
        if (view instanceof ScrollView || view instanceof WebView) {
            return view.canScrollVertically(direction);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
