/*
 * Shows a layout with a title bar and a conversation list, both bound to ButterKnife fields.
 * initWidget only makes any title bar click finish the screen, and the activity creates no
 * presenter or view contract.
 */
package com.lm.lanyi.video;

import butterknife.BindView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

/**
 * Private-message screen: a title bar over the conversation list.
 */
public class MessageListActivity extends BaseMvpAcitivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titlebar;
    @BindView(R.id.conversation_layout)
    ConversationLayout mConversationLayout;

    @Override
    protected void initWidget() {
        // Ignores action and extra, so the left button and any right part both close the screen.
        titlebar.setListener((v, action, extra) -> finish());
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_message_list;
    }
}
