// Stand-in for TUIChatLog of Tencent TUIKit chat (com.tencent.qcloud.tuikit.tuichat.util), not served
// here: only the member this app calls, written to android.util.Log.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

public class TUIChatLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
