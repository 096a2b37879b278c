// Stand-in for ChatMessageParser of Tencent TUIKit chat (com.tencent.qcloud.tuikit.tuichat.util), not
// served here: only the member this app calls.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class ChatMessageParser {
    /**
     * A text message becomes a bean with its text; the sender's nickname, or its user id when it has
     * none. Null for no message.
     */
    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        if (message == null || message.getTextElem() == null) {
            return null;
        }
        String nickName = TextUtils.isEmpty(message.getNickName()) ? message.getSender() : message.getNickName();
        return new TUIMessageBean(nickName, message.getTextElem().getText());
    }
}
