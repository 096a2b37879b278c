/*
 * Overrides only the title that PlainTitleActivity asks for; the rest of the screen comes from the
 * base class.
 */
package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * All product categories (route /mall/categoryAllActivity).
 */
public class CategoryAllActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "全部分类";
    }
}
