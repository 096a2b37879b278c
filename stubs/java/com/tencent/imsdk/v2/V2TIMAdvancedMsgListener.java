// Stand-in for V2TIMAdvancedMsgListener of the Tencent IM SDK (com.tencent.imsdk.v2), not served
// here: the message events the live rooms override. Called on the main thread by V2TIMManager.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageModified(V2TIMMessage msg) {
    }
}
