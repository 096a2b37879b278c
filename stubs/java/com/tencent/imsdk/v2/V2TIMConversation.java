// Stand-in for V2TIMConversation of the Tencent IM SDK (com.tencent.imsdk.v2), not served here: only
// the conversation type constants TUIUtils.startChat compares against.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
}
