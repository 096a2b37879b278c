package com.lm.lanyi.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string with Alipay. PayTask blocks, so it runs on its own thread; the result is
 * delivered on the main thread.
 */
public class AliPayHelper {
    private static AliPayHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface AliPayCallback {
        void result(PayResult payResult);
    }

    public static AliPayHelper getInstance() {
        if (instance == null) {
            instance = new AliPayHelper();
        }
        return instance;
    }

    public void pay(Activity activity, String orderInfo, AliPayCallback callback) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            PayResult payResult = new PayResult(result);
            handler.post(() -> callback.result(payResult));
        }).start();
    }
}
