package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Product search; opened for a brand (extra "brand").
 */
public class ProductSearchActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "商品搜索";
    }
}
