/*
 * Overrides only the title that PlainTitleActivity asks for; the rest of the screen comes from the
 * base class.
 */
package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Presale products (route /mall/mallPreSaleActivity).
 */
public class MallPreSaleActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "预售专区";
    }
}
