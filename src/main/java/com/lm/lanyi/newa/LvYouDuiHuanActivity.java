package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Travel exchange from the mine page.
 */
public class LvYouDuiHuanActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "旅游兑换";
    }
}
