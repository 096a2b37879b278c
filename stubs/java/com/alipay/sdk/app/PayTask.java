// Stand-in for the Alipay payment SDK (com.alipay.sdk.app), not served here: only the members
// this app calls. There is no payment service here, so no payment is ever made.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * A payment request. payV2 always answers unpaid: resultStatus "6001" (not completed), a memo
 * saying the payment service is unavailable, and an empty result.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成（支付服务不可用）");
        result.put("result", "");
        return result;
    }
}
