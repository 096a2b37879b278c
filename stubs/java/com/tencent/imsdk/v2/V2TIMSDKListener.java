// Stand-in for V2TIMSDKListener of the Tencent IM SDK (com.tencent.imsdk.v2), not served here: the
// app only passes it through TUIUtils.init and overrides nothing.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
}
