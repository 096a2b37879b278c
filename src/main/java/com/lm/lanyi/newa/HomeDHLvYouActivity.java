package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Travel exchange from the home page (type 15).
 */
public class HomeDHLvYouActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "兑换旅游";
    }
}
