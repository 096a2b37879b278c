/*
 * A title-bar-only screen headed 五折专区; any action of the bar finishes it.
 */
package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Half-price block (home type 9).
 */
public class WuZheActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "五折专区";
    }
}
