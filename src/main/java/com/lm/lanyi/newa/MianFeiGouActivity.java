package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Free purchase (home type 11, mine page).
 */
public class MianFeiGouActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "免费购";
    }
}
