// Stand-in for TUICore of Tencent TUIKit (com.tencent.qcloud.tuicore), not served here: only the
// members this app calls. No TUIKit chat or calling component exists here, so no page or service is
// registered under any name: the calls are logged and do nothing.
package com.tencent.qcloud.tuicore;

import android.os.Bundle;
import android.util.Log;

import java.util.Map;

public class TUICore {
    private static final String TAG = "TUICore";

    public static void startActivity(String activityName, Bundle param) {
        Log.w(TAG, "no TUIKit page is registered as " + activityName);
    }

    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        Log.w(TAG, "no TUIKit service is registered as " + serviceName + " (" + method + ")");
        return null;
    }
}
