// Stand-in for V2TIMTextElem of the Tencent IM SDK (com.tencent.imsdk.v2), not served here: the text
// of a received group message, read by the ChatMessageParser stand-in.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
