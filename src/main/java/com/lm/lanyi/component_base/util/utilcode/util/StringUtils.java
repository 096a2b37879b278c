package com.lm.lanyi.component_base.util.utilcode.util;

public class StringUtils {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
