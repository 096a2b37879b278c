package com.lm.lanyi.mall.frament.play;

/**
 * Text helpers for the publisher line of the video feeds.
 */
public class UserInfoUtil {

    /**
     * The text cut to at most limit characters, e.g. ("123456", 3) gives "123"; null gives "".
     */
    public static String getLimitString(String source, int limit) {
        if (source == null) {
            return "";
        }
        return source.length() > limit ? source.substring(0, limit) : source;
    }
}
