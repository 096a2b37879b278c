// Stand-in for TXLog of the Tencent LiteAV SDK (com.tencent.rtmp), not served here for the JVM: only
// the members this app calls, written to android.util.Log.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
