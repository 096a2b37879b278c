package com.lm.lanyi.mine.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Daily check-in (from the check-in prompt of the main screen).
 */
public class SignInActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "签到";
    }
}
