// Stand-in for ITXVodPlayListener of the Tencent LiteAV SDK (com.tencent.rtmp), not served here for
// the JVM: the player events the app listens to.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
