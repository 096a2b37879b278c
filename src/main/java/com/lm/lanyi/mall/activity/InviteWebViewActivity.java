package com.lm.lanyi.mall.activity;

/**
 * The invitation page of the home page (route /tank/InviteWebViewActivity, extra url).
 */
public class InviteWebViewActivity extends SimpleWebViewActivity {
    @Override
    protected String getDefaultTitle() {
        return "邀请好友";
    }
}
