// Stand-in for V2TXLiveDef of the Tencent LiteAV SDK (com.tencent.live2), not served here for the
// JVM: only the nested types this app uses.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveMode {
        TXLiveMode_RTMP
    }

    public enum V2TXLiveAudioQuality {
        V2TXLiveAudioQualityDefault
    }

    /** A rendered frame; no frames exist here, so observers never get one. */
    public static class V2TXLiveVideoFrame {
    }
}
