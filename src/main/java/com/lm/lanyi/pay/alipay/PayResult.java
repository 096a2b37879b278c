package com.lm.lanyi.pay.alipay;

import java.util.Map;

/**
 * The result of an Alipay payment, read from PayTask's map: resultStatus "9000" means paid.
 */
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
