/*
 * The Builder holds the colour, orientation and last-divider flag, and the constructor copies them
 * in. getItemOffsets reserves one pixel after each child that hasDivider accepts: below it in a
 * vertical list, to its right in a horizontal one. onDraw fills exactly that strip with the paint.
 * Both methods use the same hasDivider test, so reserved space and drawn lines always match.
 */
package com.lm.lanyi.component_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1px divider between the items of a list, optionally after the last one too.
 */
public class SuperDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int orientation;
    private final boolean showLastDivide;
    /**
     * Divider thickness in pixels, used both for the offset and for the drawn rectangle.
     */
    private final int size = 1;

    public SuperDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        orientation = builder.orientation;
        showLastDivide = builder.showLastDivide;
    }

    /**
     * For a child that has no adapter position, such as one being removed, the result is
     * NO_POSITION and no divider is added. With 5 items, positions 0 to 3 get a divider, and
     * position 4 gets one only when showLastDivide is set. With no adapter, count is 0, so only
     * showLastDivide can give a divider.
     */
    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (showLastDivide || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // The offset is reset to zero because the same Rect may be reused between calls.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Space is reserved only at the bottom edge, which is where onDraw paints.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached (visible) children are visited, not every adapter item.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The rectangle spans the child's width, just below its bottom edge, inside the
                // space reserved by getItemOffsets.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }

    public static class Builder {

        private final Context context;
        /**
         * Default colour, used when setDividerColor is not called.
         */
        private int color = 0xFFE5E5E5;
        private int orientation = LinearLayoutManager.VERTICAL;
        private boolean showLastDivide;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param colorRes a colour resource
         */
        public Builder setDividerColor(int colorRes) {
            // Turns the resource id into a colour value right away with the builder's context; a
            // raw colour value passed here would not resolve as a resource.
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * Any value other than LinearLayoutManager.VERTICAL is treated as horizontal by both
         * offset and drawing.
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setIsShowLastDivide(boolean show) {
            showLastDivide = show;
            return this;
        }
    }
}
