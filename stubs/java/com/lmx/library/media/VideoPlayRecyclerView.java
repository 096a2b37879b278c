// Stand-in for the lmx video pager (com.lmx.library.media), not served here: only the members this
// app calls.
package com.lmx.library.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that moves one full page at a time. When a page settles (and when the first page
 * appears), the adapter's onPageSelected is told its position and root view, once per change.
 */
public class VideoPlayRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private VideoPlayAdapter<?> adapter;
    private int currentPosition = RecyclerView.NO_POSITION;

    public VideoPlayRecyclerView(Context context) {
        this(context, null);
    }

    public VideoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportPage();
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (currentPosition == RecyclerView.NO_POSITION) {
                    recyclerView.post(VideoPlayRecyclerView.this::reportPage);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(VideoPlayAdapter<?> adapter) {
        this.adapter = adapter;
        currentPosition = RecyclerView.NO_POSITION;
        recyclerView.setAdapter(adapter);
    }

    private void reportPage() {
        if (adapter == null || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View page = snapHelper.findSnapView(layoutManager);
        if (page == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(page);
        if (position != RecyclerView.NO_POSITION && position != currentPosition) {
            currentPosition = position;
            adapter.onPageSelected(position, page);
        }
    }
}
