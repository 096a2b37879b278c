// Stand-in for TUIMessageBean of Tencent TUIKit chat (com.tencent.qcloud.tuikit.tuichat.bean.message),
// not served here: a received message as the live rooms show it, made by ChatMessageParser.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

public class TUIMessageBean {
    private final String nickName;
    private final String extra;

    public TUIMessageBean(String nickName, String extra) {
        this.nickName = nickName;
        this.extra = extra;
    }

    public String getNickName() {
        return nickName;
    }

    /** The text shown for the message. */
    public String getExtra() {
        return extra;
    }
}
