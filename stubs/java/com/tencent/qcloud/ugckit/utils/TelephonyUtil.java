// Stand-in for TelephonyUtil of Tencent UGCKit (com.tencent.qcloud.ugckit.utils), a demo module not
// published anywhere: only the members this app calls. It passes the phone's call state, from
// Android's TelephonyManager, to the one listener set last.
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class TelephonyUtil {
    private static final TelephonyUtil instance = new TelephonyUtil();
    private OnTelephoneListener listener;
    private TelephonyManager manager;
    private PhoneStateListener phoneStateListener;

    public interface OnTelephoneListener {
        void onRinging();

        void onOffhook();

        void onIdle();
    }

    public static TelephonyUtil getInstance() {
        return instance;
    }

    /** The listener that gets the call state from now on (replaces the one before). */
    public void setOnTelephoneListener(OnTelephoneListener listener) {
        this.listener = listener;
    }

    /**
     * Starts listening to the call state, once; call it on the main thread. Without the phone
     * permission nothing is heard.
     */
    public void initPhoneListener() {
        if (phoneStateListener != null) {
            return;
        }
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return;
        }
        manager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return;
        }
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                OnTelephoneListener l = listener;
                if (l == null) {
                    return;
                }
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    l.onRinging();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    l.onOffhook();
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    l.onIdle();
                }
            }
        };
        try {
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            phoneStateListener = null;
        }
    }

    /** Stops listening and drops the listener. */
    public void uninitPhoneListener() {
        if (phoneStateListener != null) {
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
        listener = null;
    }
}
