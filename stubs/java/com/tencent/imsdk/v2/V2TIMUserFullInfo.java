// Stand-in for V2TIMUserFullInfo of the Tencent IM SDK (com.tencent.imsdk.v2), not served here: the
// profile fields TentIMUtils sets before V2TIMManager.setSelfInfo.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    String faceUrl;
    String nickname;

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
