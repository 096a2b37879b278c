package com.lm.lanyi.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Follows the screen going on and off (SCREEN_ON / SCREEN_OFF); isScreenOn holds the last state.
 */
public class ScreenStatusReceiver extends BroadcastReceiver {
    public static boolean isScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            isScreenOn = true;
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            isScreenOn = false;
        }
        Log.d("ScreenStatusReceiver", "screen on: " + isScreenOn);
    }
}
