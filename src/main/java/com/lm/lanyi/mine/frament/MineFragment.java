package com.lm.lanyi.mine.frament;

import com.lm.lanyi.titlebar.PlainTitleFragment;

/**
 * The mine tab (main screen type 4, needs a login).
 */
public class MineFragment extends PlainTitleFragment {
    @Override
    protected String getTitleText() {
        return "我的";
    }
}
