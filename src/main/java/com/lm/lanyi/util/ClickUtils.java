package com.lm.lanyi.util;

import android.os.SystemClock;

/**
 * One accepted tap per second, whatever is tapped.
 */
public class ClickUtils {
    private static final long INTERVAL = 1000;
    private static long lastTime = -INTERVAL;

    /**
     * Returns true when the tap may go on (the last accepted one is at least a second old).
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastTime < INTERVAL) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
