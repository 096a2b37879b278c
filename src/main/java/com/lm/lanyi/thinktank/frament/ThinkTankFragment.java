package com.lm.lanyi.thinktank.frament;

import com.lm.lanyi.titlebar.PlainTitleFragment;

/**
 * The think-tank tab of the older main screen.
 */
public class ThinkTankFragment extends PlainTitleFragment {
    @Override
    protected String getTitleText() {
        return "智库";
    }
}
