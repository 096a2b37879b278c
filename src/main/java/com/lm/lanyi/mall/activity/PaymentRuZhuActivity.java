package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Merchant sign-up and its fee (mine page tool type 17).
 */
public class PaymentRuZhuActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "商家入驻";
    }
}
