package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * A shop's page (route /mall/mallShopDetailActivity, extras type, title and _id).
 */
public class MallShopDetailActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "店铺详情";
    }
}
