package com.lm.lanyi.video;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Anchor application screen (opened from the mine menu with the "bond" extra): its title bar.
 */
public class ApplyZhuBoActivity extends PlainTitleActivity {

    @Override
    protected String getTitleText() {
        return "申请主播";
    }
}
