package com.lm.lanyi.information.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * Publishing a news item; the title comes with the extra "title".
 */
public class PublishNewsActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        String title = getIntent().getStringExtra("title");
        return title == null ? "发布" : title;
    }
}
