// Stand-in for V2TIMMessage of the Tencent IM SDK (com.tencent.imsdk.v2), not served here: a group
// text message as the API server replacement relays it (/im/poll), or as it was just sent.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String msgID;
    private final String groupID;
    private final String sender;
    private final String nickName;
    private final String faceUrl;
    private final V2TIMTextElem textElem;

    V2TIMMessage(String msgID, String groupID, String sender, String nickName, String faceUrl, String text) {
        this.msgID = msgID;
        this.groupID = groupID;
        this.sender = sender;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.textElem = new V2TIMTextElem(text);
    }

    public String getMsgID() {
        return msgID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
