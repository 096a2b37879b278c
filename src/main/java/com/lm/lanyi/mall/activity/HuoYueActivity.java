package com.lm.lanyi.mall.activity;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * A product zone of the home page (route /huoyue/HuoYueActivity, extras type and title, e.g.
 * "11" 兑换券专区, "12" 贡献值专区); its title is the one it was opened with.
 */
public class HuoYueActivity extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        String title = getIntent().getStringExtra("title");
        return title == null ? "专区" : title;
    }
}
