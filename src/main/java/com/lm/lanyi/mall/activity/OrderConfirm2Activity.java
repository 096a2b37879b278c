package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Order confirmation of a points product (route /order/orderConfirm2Activity).
 */
public class OrderConfirm2Activity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "确认订单";
    }
}
