// Stand-in for V2TXLivePusher of the Tencent LiteAV SDK (com.tencent.live2), not served here for the
// JVM: the calls this app makes to preview the camera, plus starting and stopping a push.
package com.tencent.live2;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePusher {
    int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality);

    int setRenderView(TXCloudVideoView view);

    int startCamera(boolean frontCamera);

    int stopCamera();

    int startPush(String url);

    int stopPush();

    TXDeviceManager getDeviceManager();
}
