package com.lm.lanyi.video.inputdialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.widget.TextView;

import com.lm.lanyi.video.inputdialog.Emoji.EmojiDisplay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the emoji tokens of a comment ("[a_1]" … "[a_27]") into images sized to the text.
 */
public class ExpressionUtil {

    /**
     * The text with every "[name]" token that names a drawable shown as that drawable, one font
     * height high; other text is left as it is.
     */
    public static CharSequence prase(Context context, TextView textView, String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Paint.FontMetricsInt metrics = textView.getPaint().getFontMetricsInt();
        int size = metrics.bottom - metrics.top;
        Matcher matcher = Pattern.compile("\\[[^\\]]+\\]").matcher(text);
        while (matcher.find()) {
            String name = text.substring(matcher.start() + 1, matcher.end() - 1);
            EmojiDisplay.emojiDisplay(context, spannable, name, size, matcher.start(), matcher.end());
        }
        return spannable;
    }
}
