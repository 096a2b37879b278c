// Stand-in for LikeButton (com.like), not served here: only the members this app calls.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A heart that is red when liked and a white outline when not. A tap toggles it, unless the
 * caller sets its own click listener, which then decides.
 */
public class LikeButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // A tap here only flips the state and redraws, whereas the library's LikeButton also plays
        // its like animation and reports the change to an OnLikeListener.
        setOnClickListener(v -> setLiked(!liked));
    }

    public void setLiked(Boolean liked) {
        this.liked = Boolean.TRUE.equals(liked);
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) * 0.8f;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2;
        float top = getPaddingTop() + (h - size) / 2;
        heart.reset();
        heart.moveTo(cx, top + size * 0.3f);
        heart.cubicTo(cx, top, cx - size / 2, top, cx - size / 2, top + size * 0.3f);
        heart.cubicTo(cx - size / 2, top + size * 0.6f, cx, top + size * 0.8f, cx, top + size);
        heart.cubicTo(cx, top + size * 0.8f, cx + size / 2, top + size * 0.6f, cx + size / 2, top + size * 0.3f);
        heart.cubicTo(cx + size / 2, top, cx, top, cx, top + size * 0.3f);
        heart.close();
        // The heart is drawn as a path in fixed colours, whereas the library shows drawables that
        // its attributes can replace.
        if (liked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#ff4546"));
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
        }
        canvas.drawPath(heart, paint);
    }
}
