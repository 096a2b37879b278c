// Stand-in for TXLiveBase of the Tencent LiteAV SDK (com.tencent.rtmp), not served here for the JVM:
// only the member this app calls.
package com.tencent.rtmp;

public class TXLiveBase {
    public static String getSDKVersionStr() {
        return "stand-in";
    }
}
