/*
 * A plain title-bar screen headed 限时抢购, with nothing below the bar.
 */
package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Flash sales (home type 7).
 */
public class QiangGouActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "限时抢购";
    }
}
