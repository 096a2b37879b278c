// Stand-in for ConversationLayout of Tencent TUIKit conversation
// (com.tencent.qcloud.tuikit.tuiconversation.ui.view), not served here: the app only binds it as a
// view (MessageListActivity_ViewBinding), so it is an empty layout usable from XML.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConversationLayout extends FrameLayout {
    public ConversationLayout(Context context) {
        super(context);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
