/*
 * Writes error-level logs under one tag. String.valueOf turns null into "null".
 */
package com.lm.lanyi.component_base.util.utilcode.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "lanyi";

    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}
