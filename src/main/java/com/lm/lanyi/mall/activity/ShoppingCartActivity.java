/*
 * Supplies PlainTitleActivity with a fixed title and adds no behaviour of its own.
 */
package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * The user's cart (route /mall/shoppingCartActivity).
 */
public class ShoppingCartActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        // Constant: unlike HuoYueActivity, no intent extra changes this title.
        return "购物车";
    }
}
