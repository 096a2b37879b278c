// Stand-in for TUIContactLog of Tencent TUIKit contact (com.tencent.qcloud.tuikit.tuicontact.util),
// not served here: only the members this app calls, written to android.util.Log.
package com.tencent.qcloud.tuikit.tuicontact.util;

import android.util.Log;

public class TUIContactLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
