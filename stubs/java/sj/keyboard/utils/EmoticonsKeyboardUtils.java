// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), not served here: only the members this app calls.
package sj.keyboard.utils;

import android.graphics.Paint;
import android.widget.TextView;

public final class EmoticonsKeyboardUtils {
    private EmoticonsKeyboardUtils() {
    }

    /** Height in pixels of a line of the view's font. */
    public static int getFontHeight(TextView textView) {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }
}
