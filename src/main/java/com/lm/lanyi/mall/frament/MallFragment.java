package com.lm.lanyi.mall.frament;

import com.lm.lanyi.titlebar.PlainTitleFragment;

/**
 * The shop tab of the older main screen (MainActivity, type 0).
 */
public class MallFragment extends PlainTitleFragment {
    @Override
    protected String getTitleText() {
        return "商城";
    }
}
