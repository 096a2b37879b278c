package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * A notice (route /mall/noticeDetailActivity, extra _id).
 */
public class NoticeDetailActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "公告详情";
    }
}
