// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served here: only the members
// this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (declared inside it in XML). Pulling the content down past the header
 * height, or autoRefresh(), refreshes; pulling it up at its end, or autoLoadMore(), loads more.
 * Each stays under way, with its header or footer shown, until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private int mDragMode;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = makeBar(Gravity.TOP);
        mFooter = makeBar(Gravity.BOTTOM);
        setOffset(0);
    }

    private TextView makeBar(int gravity) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, gravity));
        return bar;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private boolean canRefresh() {
        return mEnableRefresh && mRefreshListener != null && !mRefreshing && !mLoading;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mNoMoreData && !mRefreshing && !mLoading;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mHeader.setTranslationY(offset - mHeaderHeight);
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        mFooter.setTranslationY(mHeaderHeight + offset);
        mHeader.setText(mRefreshing ? "正在刷新..." : offset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
        mFooter.setText(mLoading ? "正在加载..." : -offset >= mHeaderHeight ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (content != null && dy > mTouchSlop && canRefresh() && !content.canScrollVertically(-1)) {
                    mDragMode = 1;
                } else if (content != null && dy < -mTouchSlop && canLoadMore() && !content.canScrollVertically(1)) {
                    mDragMode = -1;
                }
                break;
            default:
                break;
        }
        return mDragMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragMode == 0) {
            return super.onTouchEvent(ev);
        }
        float dy = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset(mDragMode > 0 ? Math.max(0, Math.min(dy, mHeaderHeight * 2))
                        : Math.min(0, Math.max(dy, -mHeaderHeight * 2)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = mDragMode;
                mDragMode = 0;
                if (mode > 0 && mOffset >= mHeaderHeight) {
                    autoRefresh();
                } else if (mode < 0 && -mOffset >= mHeaderHeight) {
                    autoLoadMore();
                } else {
                    setOffset(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    /**
     * In this stub the refresh listener is called synchronously, inside this call. The library
     * first animates the header open and calls the listener afterwards.
     */
    @Override
    public boolean autoRefresh() {
        if (!canRefresh()) {
            return false;
        }
        mRefreshing = true;
        setOffset(mHeaderHeight);
        mRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore()) {
            return false;
        }
        mLoading = true;
        setOffset(-mHeaderHeight);
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * The success flag is ignored here, and the header vanishes at once. The library's header
     * first shows whether the refresh succeeded, then closes.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        mRefreshing = false;
        setOffset(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        setOffset(0);
        return this;
    }

    /**
     * In this stub the footer is simply hidden, and pull-up stops starting loads. The library
     * instead leaves its footer in a no-more-data state.
     */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore(true);
    }
}
