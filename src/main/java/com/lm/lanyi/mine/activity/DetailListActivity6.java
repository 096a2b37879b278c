package com.lm.lanyi.mine.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * A list of account records, path "/mine/DetailListActivity6" (extras topbar_title, module).
 */
public class DetailListActivity6 extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        String title = getIntent().getStringExtra("topbar_title");
        return title == null ? "明细" : title;
    }
}
