package com.lm.lanyi.component_base.util.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lm.lanyi.base.App;

public class ToastUtils {

    /**
     * Shows a short toast; from another thread it is posted to the main thread.
     */
    public static void showShort(CharSequence text) {
        if (text == null || App.getInstance() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showShort(text));
        }
    }
}
