package com.lm.lanyi.newa;

import com.lm.lanyi.titlebar.PlainTitleFragment;

/**
 * The group-buy tab of the main screen (type 2).
 */
public class PinDanFragment extends PlainTitleFragment {
    @Override
    protected String getTitleText() {
        return "拼单";
    }
}
