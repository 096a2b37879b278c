package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * The 报单 block of the home page (activity block type 20).
 */
public class BaoDanActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "报单专区";
    }
}
