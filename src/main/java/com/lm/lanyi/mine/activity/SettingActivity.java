package com.lm.lanyi.mine.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Settings (mine page, tool type 28).
 */
public class SettingActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "设置";
    }
}
