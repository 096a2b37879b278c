package com.lm.lanyi.mine.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * The WeChat (extra type "1") or Alipay ("2") account that withdrawals go to.
 */
public class PayMessActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "1".equals(getIntent().getStringExtra("type")) ? "微信账户信息" : "支付宝账户信息";
    }
}
