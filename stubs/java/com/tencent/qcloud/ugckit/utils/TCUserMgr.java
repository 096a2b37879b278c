// Stand-in for TCUserMgr of Tencent UGCKit (com.tencent.qcloud.ugckit.utils), a demo module not
// published anywhere: only the members this app calls. The demo account service it signs in to does
// not exist here: login and register succeed locally (callbacks on the main thread) and log upload
// sends nothing.
package com.tencent.qcloud.ugckit.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class TCUserMgr {
    private static final String TAG = "TCUserMgr";
    private static final TCUserMgr instance = new TCUserMgr();

    public interface Callback {
        void onSuccess(JSONObject data);

        void onFailure(int code, String msg);
    }

    public static TCUserMgr getInstance() {
        return instance;
    }

    public void login(String userName, String password, Callback callback) {
        succeed(callback);
    }

    public void register(String userName, String password, Callback callback) {
        succeed(callback);
    }

    public void uploadLogs(String action, String userName, long code, String errorMsg, okhttp3.Callback callback) {
        Log.i(TAG, action + " " + userName + " " + code + " " + errorMsg);
    }

    private void succeed(Callback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new JSONObject()));
        }
    }
}
