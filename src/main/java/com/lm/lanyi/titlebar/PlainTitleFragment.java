/*
 * A fragment whose layout holds a CommonTitleBar: initWidget writes the subclass's getTitleText()
 * into the bar's centre text, and processLogic loads nothing.
 */
package com.lm.lanyi.titlebar;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvc.BaseMvcFragment;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

/**
 * A tab page that is only a title bar with its title.
 */
public abstract class PlainTitleFragment extends BaseMvcFragment {

    /**
     * Read once in initWidget; the result becomes the title bar's centre text.
     */
    protected abstract String getTitleText();

    @Override
    public int getContentId() {
        return R.layout.fragment_plain_title;
    }

    @Override
    protected void initWidget() {
        CommonTitleBar titleBar = getView().findViewById(R.id.title_bar);
        titleBar.getCenterTextView().setText(getTitleText());
    }

    @Override
    protected void processLogic() {
    }
}
