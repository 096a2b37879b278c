package com.lm.lanyi.titlebar;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvc.BaseMvcAcitivity;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

/**
 * A screen that is only a title bar with its title; the back button closes it.
 */
public abstract class PlainTitleActivity extends BaseMvcAcitivity {

    protected abstract String getTitleText();

    @Override
    public int getContentId() {
        return R.layout.activity_plain_title;
    }

    @Override
    protected void initWidget() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getCenterTextView().setText(getTitleText());
        titleBar.setListener((v, action, extra) -> finish());
    }

    @Override
    protected void processLogic() {
    }
}
