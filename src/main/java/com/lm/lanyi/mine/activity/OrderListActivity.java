package com.lm.lanyi.mine.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * The orders; opened with the int extra "pos" (the tab), also by the path "/mine/OrderListActivity".
 */
public class OrderListActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "我的订单";
    }
}
