// Stand-in for TXCLog of the Tencent LiteAV SDK (com.tencent.liteav.basic.log), not served here for
// the JVM: only the members this app calls, written to android.util.Log.
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
