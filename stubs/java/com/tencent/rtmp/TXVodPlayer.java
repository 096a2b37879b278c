// Stand-in for TXVodPlayer of the Tencent LiteAV SDK (com.tencent.rtmp), not served here for the JVM:
// only the members this app calls. It fetches and draws nothing; it keeps the play state and reports
// the events the app waits for, on the main thread:
// startPlay -> PLAY_EVT_VOD_PLAY_PREPARED, then (autoplay on, or at the first resume)
// PLAY_EVT_RCV_FIRST_I_FRAME and PLAY_EVT_PLAY_BEGIN; a later resume after pause -> PLAY_EVT_PLAY_BEGIN.
// There is no media, so playback never ends (no PLAY_EVT_PLAY_END).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private boolean started;
    private boolean playing;
    private boolean firstFrameShown;
    private boolean mute;
    private int generation;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Returns 0, or -1 for an empty url (then nothing is reported). */
    public int startPlay(String url) {
        stopPlay(false);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        started = true;
        report(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
        if (autoPlay) {
            resume();
        }
        return 0;
    }

    public void resume() {
        if (!started || playing) {
            return;
        }
        playing = true;
        if (!firstFrameShown) {
            firstFrameShown = true;
            report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
        }
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
    }

    public void pause() {
        playing = false;
    }

    public void seek(int seconds) {
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stops playing; events not yet delivered are dropped. */
    public int stopPlay(boolean clearLastFrame) {
        generation++;
        started = false;
        playing = false;
        firstFrameShown = false;
        return 0;
    }

    private void report(int event) {
        int current = generation;
        handler.post(() -> {
            if (current == generation && listener != null) {
                listener.onPlayEvent(this, event, new Bundle());
            }
        });
    }
}
