// Stand-in for V2TIMGroupListener of the Tencent IM SDK (com.tencent.imsdk.v2), not served here: the
// group events the live rooms override. Called on the main thread by V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }

    /**
     * A notice the server posted to the group (message type "custom"); customData is its "data"
     * text in UTF-8.
     */
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
