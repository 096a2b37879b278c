/*
 * Callback that hands over an emoji's text, its start and end range in a Spannable, and a span
 * flag.
 */
package com.lm.lanyi.video.inputdialog.Emoji;

import android.content.Context;
import android.text.Spannable;

/**
 * Emoji描述回调
 */

public interface EmojiDisplayListener {
  void onEmojiDisplay(
      Context context,
      Spannable spannable,
      String emojiText,
      int start,
      int end,
      int flag
  );
}
