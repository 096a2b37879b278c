package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Pays an order of the second submit flow (route /mall/mallPayment2Activity).
 */
public class MallPayment2Activity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "订单支付";
    }
}
