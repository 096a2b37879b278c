/*
 * Shows a plain title screen whose only customised part is its fixed title text.
 */
package com.lm.lanyi.mine.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * The bank cards, path "/forward/BankCardListActivity".
 */
public class BankCardListActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "我的银行卡";
    }
}
