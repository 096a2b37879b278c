package com.lm.lanyi.mine.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Adding a bank card, path "/forward/EditBankCardActivity" (extra "type").
 */
public class EditBankCardActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "添加银行卡";
    }
}
