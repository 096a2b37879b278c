package com.lm.lanyi.video.inputdialog.Emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

import androidx.core.content.ContextCompat;

/**
 * Puts an emoji image over a token of a text.
 */
public class EmojiDisplay {

    /**
     * Spans [start, end) of spannable with the drawable named emojiName (e.g. "a_3"), fontSize
     * pixels square. A name with no drawable leaves the text as it is.
     */
    public static void emojiDisplay(Context context, Spannable spannable, String emojiName, int fontSize, int start, int end) {
        int resId = context.getResources().getIdentifier(emojiName, "drawable", context.getPackageName());
        if (resId == 0) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, fontSize, fontSize);
        spannable.setSpan(new EmojiSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
