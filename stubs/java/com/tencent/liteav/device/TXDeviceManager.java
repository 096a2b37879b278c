// Stand-in for TXDeviceManager of the Tencent LiteAV SDK (com.tencent.liteav.device), not served here
// for the JVM: only the camera switch this app calls (KaiBoActivity); no camera exists here.
package com.tencent.liteav.device;

public class TXDeviceManager {
    public int switchCamera(boolean frontCamera) {
        return 0;
    }
}
