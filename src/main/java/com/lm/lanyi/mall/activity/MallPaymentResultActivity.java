package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * The outcome of a payment (route /mall/mallPaymentResultActivity, extras pay_description and pay_status).
 */
public class MallPaymentResultActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "支付结果";
    }
}
