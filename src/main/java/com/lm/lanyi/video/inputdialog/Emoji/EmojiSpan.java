/*
 * ImageSpan that draws a drawable inline with text: getSize reshapes the line metrics to fit it,
 * and draw centres it vertically in the line box.
 */
package com.lm.lanyi.video.inputdialog.Emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

public class EmojiSpan extends ImageSpan {

  public EmojiSpan(final Drawable drawable) {
    super(drawable);
  }

  public EmojiSpan(final Context context, final int resourceId) {
    super(context, resourceId);
  }

  public EmojiSpan(final Drawable drawable, final View view) {
    super(drawable);
    // The view becomes the drawable's Drawable.Callback, so invalidations from the drawable, such
    // as animation frames, reach that view.
    drawable.setCallback(view);
  }

  @Override
  public int getSize(final Paint paint, final CharSequence text, final int start, final int end,
      final Paint.FontMetricsInt fontMetricsInt) {
    final Drawable dr = getDrawable();
    final Rect rect = dr.getBounds();

    // Metrics are only adjusted when the layout asks for them; otherwise only the width is
    // reported.
    if (fontMetricsInt != null) {
      // 查看paint已经处理好了的metric
      final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
      final int fontHeight = fmPaint.bottom - fmPaint.top;

      final int halfDrHeight = (rect.bottom - rect.top) / 2;
      final int quarterFontHeight = fontHeight / 4;
      // Ascent and descent together span the drawable's height. For a 40 px drawable and 32 px
      // font: half 20, quarter 8, descent 12, ascent -28.
      final int descent = halfDrHeight - quarterFontHeight;

      // Drawable的中心位于基线上方四分之一字体高度处
      fontMetricsInt.ascent = -(halfDrHeight + quarterFontHeight);
      fontMetricsInt.top = fontMetricsInt.ascent;

      fontMetricsInt.bottom = descent;
      fontMetricsInt.descent = descent;
    }

    // Uses the right edge of the bounds as the width, which equals the width only when the bounds
    // start at 0.
    return rect.right;
  }

  @Override
  public void draw(final Canvas canvas, final CharSequence text, final int start, final int end,
      final float x, final int top, final int y, final int bottom, final Paint paint) {
    final Drawable drawable = getDrawable();
    canvas.save();

    // Centres the drawable between top and bottom. For top 0, bottom 50 and a drawable bottom of
    // 40, this gives 5.
    final int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;

    canvas.translate(x, transY);
    drawable.draw(canvas);
    // Restoring undoes the translate, so later drawing on the canvas is not shifted.
    canvas.restore();
  }
}
