// Stand-in for CornerMarkView (com.droidworker.cornermarkviewlib), not served here: only the members
// this app calls.
package com.droidworker.cornermarkviewlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.droidworker.cornermarkviewlib.CornerMarkLocation;
import com.droidworker.cornermarkviewlib.CornerMarkType;
import com.droidworker.cornermarkviewlib.drawable.TrapezoidMarkDrawable;

/**
 * A transparent view that draws a mark in its top-left corner: the mark background, and the text
 * in white along the band, turned 45 degrees.
 */
public class CornerMarkView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TrapezoidMarkDrawable markDrawable;
    private CharSequence text = "";

    public CornerMarkView(Context context) {
        this(context, null);
    }

    public CornerMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * Makes a mark of the given type for the given corner, shown until another background is set.
     */
    public Drawable getMarkDrawable(int type, CornerMarkLocation location) {
        if (type == CornerMarkType.TYPE_TRAPEZOID.getType() && location == CornerMarkLocation.LEFT_TOP) {
            setMarkBackground(new TrapezoidMarkDrawable());
        }
        return markDrawable;
    }

    public void setMarkBackground(TrapezoidMarkDrawable drawable) {
        markDrawable = drawable;
        invalidate();
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (markDrawable == null) {
            return;
        }
        markDrawable.setBounds(0, 0, getWidth(), getHeight());
        markDrawable.draw(canvas);
        int longSide = markDrawable.getLongSide();
        int shortSide = markDrawable.getShortSide();
        if (text.length() == 0 || longSide <= shortSide) {
            return;
        }
        // The band lies between the lines x + y = shortSide and x + y = longSide; the text is
        // centred on the line halfway between them.
        float bandWidth = (float) ((longSide - shortSide) / Math.sqrt(2));
        textPaint.setTextSize(bandWidth * 0.6f);
        float centre = (longSide + shortSide) / 4f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.save();
        canvas.rotate(-45, centre, centre);
        canvas.drawText(text, 0, text.length(), centre, centre - (fm.ascent + fm.descent) / 2, textPaint);
        canvas.restore();
    }
}
