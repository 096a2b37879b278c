/*
 * A screen of just a title bar headed 幸运购, closed by any bar action.
 */
package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Lucky purchase (home type 10).
 */
public class XingYunGouActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "幸运购";
    }
}
