package com.lm.lanyi.video.inputdialog;

/**
 * One emoji of the keyboard: the token inserted into the text (e.g. "[a_3]") and its drawable.
 */
public class EmojiBean {
    public String emoji;
    public int icon;
}
