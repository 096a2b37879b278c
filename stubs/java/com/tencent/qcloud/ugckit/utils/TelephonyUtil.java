// Stand-in for TelephonyUtil of Tencent UGCKit (com.tencent.qcloud.ugckit.utils), a demo module not
// published anywhere: only the members this app calls. The app never starts a phone listener, so
// stopping one has nothing to do.
package com.tencent.qcloud.ugckit.utils;

public class TelephonyUtil {
    private static final TelephonyUtil instance = new TelephonyUtil();

    public interface OnTelephoneListener {
        void onRinging();

        void onOffhook();

        void onIdle();
    }

    public static TelephonyUtil getInstance() {
        return instance;
    }

    public void uninitPhoneListener() {
    }
}
