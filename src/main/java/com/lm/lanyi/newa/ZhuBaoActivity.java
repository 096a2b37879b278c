package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * The jewellery block of the home page (activity block type 21).
 */
public class ZhuBaoActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "珠宝专区";
    }
}
