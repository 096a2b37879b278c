/*
 * A title bar reading 话费充值 and nothing else; any bar action closes it.
 */
package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Phone top-up (home type 16).
 */
public class RechargePhoneActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "话费充值";
    }
}
