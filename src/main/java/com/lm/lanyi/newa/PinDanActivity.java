/*
 * A plain title-bar screen headed 拼单; any bar action closes it.
 */
package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Group buys (home type 13).
 */
public class PinDanActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "拼单";
    }
}
