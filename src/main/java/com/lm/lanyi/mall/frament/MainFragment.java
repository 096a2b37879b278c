package com.lm.lanyi.mall.frament;

import com.lm.lanyi.titlebar.PlainTitleFragment;

/**
 * The home tab of the main screen (type 0).
 */
public class MainFragment extends PlainTitleFragment {
    @Override
    protected String getTitleText() {
        return "首页";
    }
}
