// Stand-in for V2TXLivePlayer of the Tencent LiteAV SDK (com.tencent.live2), not served here for the
// JVM: only the members this app calls.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    int setRenderView(TXCloudVideoView view);

    void setObserver(V2TXLivePlayerObserver observer);

    int startPlay(String url);

    int stopPlay();
}
