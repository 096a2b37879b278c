// Stand-in for CornerMarkView (com.droidworker.cornermarkviewlib), not served here: only the members
// this app calls.
package com.droidworker.cornermarkviewlib.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A band across the top-left corner of its bounds: the outer edge cuts the corner at longSide
 * pixels along each side, the inner edge at shortSide pixels.
 */
public class TrapezoidMarkDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int longSide = 120;
    private int shortSide = 60;

    public TrapezoidMarkDrawable() {
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setLongSide(int longSide) {
        this.longSide = longSide;
        invalidateSelf();
    }

    public void setShortSide(int shortSide) {
        this.shortSide = shortSide;
        invalidateSelf();
    }

    public int getLongSide() {
        return longSide;
    }

    public int getShortSide() {
        return shortSide;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        path.reset();
        path.moveTo(b.left + shortSide, b.top);
        path.lineTo(b.left + longSide, b.top);
        path.lineTo(b.left, b.top + longSide);
        path.lineTo(b.left, b.top + shortSide);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
