// Stand-in for TXCloudVideoView of the Tencent LiteAV SDK (com.tencent.rtmp.ui), not served here for
// the JVM: the view players and pushers render into. No video exists here, so it draws nothing; it
// can be placed in layouts and takes the lifecycle calls the app makes.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
