// Stand-in for V2TIMGroupMemberInfo of the Tencent IM SDK (com.tencent.imsdk.v2), not served here:
// the member that joined or left a group, as V2TIMGroupListener reports it.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String nickName;

    V2TIMGroupMemberInfo(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
