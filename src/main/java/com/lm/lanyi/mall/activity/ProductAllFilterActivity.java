package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * The products of a category (route /mall/productAllFilterActivity, extras category_id and level).
 */
public class ProductAllFilterActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "商品列表";
    }
}
