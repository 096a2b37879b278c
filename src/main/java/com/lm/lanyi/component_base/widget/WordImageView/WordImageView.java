package com.lm.lanyi.component_base.widget.WordImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that writes its contentDescription over its image, centred: the word of an icon
 * button whose image is a plain placeholder. The word takes android:textColor (white if unset)
 * and android:textSize (10sp if unset), made smaller when the word is wider than the view. It
 * is drawn only while the view is, so it hides and shows with it.
 */
public class WordImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        textSize = a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        paint.setColor(a.getColor(1, Color.WHITE));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        paint.setTextSize(Math.min(textSize, getWidth() / (float) word.length()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(word, 0, word.length(), getWidth() / 2f, (getHeight() - fm.ascent - fm.descent) / 2f, paint);
    }
}
