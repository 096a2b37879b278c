// Stand-in for V2TXLivePlayerImpl of the Tencent LiteAV SDK (com.tencent.live2.impl), not served here
// for the JVM. It pulls and draws nothing: startPlay returns 0 and reports, on the main thread, to the
// observer set at that moment: onVideoLoading, then onVideoPlaying(firstPlay = true). stopPlay drops
// events not yet delivered.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private int generation;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        return 0;
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    /** Returns 0, or -1 for an empty url (then nothing is reported). */
    @Override
    public int startPlay(String url) {
        stopPlay();
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        int current = generation;
        handler.post(() -> {
            V2TXLivePlayerObserver target = observer;
            if (current == generation && target != null) {
                target.onVideoLoading(this, new Bundle());
                target.onVideoPlaying(this, true, new Bundle());
            }
        });
        return 0;
    }

    @Override
    public int stopPlay() {
        generation++;
        return 0;
    }
}
