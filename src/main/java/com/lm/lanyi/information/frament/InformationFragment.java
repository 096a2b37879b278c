package com.lm.lanyi.information.frament;

import com.lm.lanyi.titlebar.PlainTitleFragment;

/**
 * The news tab (main screen type 1).
 */
public class InformationFragment extends PlainTitleFragment {
    @Override
    protected String getTitleText() {
        return "资讯";
    }
}
