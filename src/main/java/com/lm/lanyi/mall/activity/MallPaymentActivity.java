package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Pays a submitted order (route /mall/mallPaymentActivity, extras submitResultEntity and pay_status).
 */
public class MallPaymentActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "订单支付";
    }
}
