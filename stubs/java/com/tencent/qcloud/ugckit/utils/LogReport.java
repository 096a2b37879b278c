// Stand-in for LogReport of Tencent UGCKit (com.tencent.qcloud.ugckit.utils), a demo module not
// published anywhere: only the members this app calls. Play results are written to the log; no
// report service exists here.
package com.tencent.qcloud.ugckit.utils;

import android.util.Log;

public class LogReport {
    private static final String TAG = "LogReport";
    private static final LogReport instance = new LogReport();

    public static LogReport getInstance() {
        return instance;
    }

    public void reportVodPlaySucc(int event) {
        Log.i(TAG, "vod play success, event " + event);
    }

    public void reportVodPlayFail(int event) {
        Log.i(TAG, "vod play failure, event " + event);
    }
}
