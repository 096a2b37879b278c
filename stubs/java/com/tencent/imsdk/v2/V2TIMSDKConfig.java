// Stand-in for V2TIMSDKConfig of the Tencent IM SDK (com.tencent.imsdk.v2), not served here: the app
// only passes it through TUIUtils.init, so it carries no settings.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
