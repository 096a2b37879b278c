package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * The points shop (home type 8).
 */
public class JiFenShopActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "积分商城";
    }
}
