package com.lm.lanyi.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops a repeated tap on the same key (usually a view id) within one second.
 */
public class AntiShake {
    private static final long INTERVAL = 1000;
    private static final Map<Object, Long> LAST = new HashMap<>();

    /**
     * Returns true when the tap must be dropped.
     */
    public static boolean check(Object id) {
        long now = SystemClock.uptimeMillis();
        Long last = LAST.get(id);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        LAST.put(id, now);
        return false;
    }
}
