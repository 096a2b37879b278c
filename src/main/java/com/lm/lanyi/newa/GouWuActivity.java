package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * The shopping block of the home page (type 14).
 */
public class GouWuActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "购物专区";
    }
}
