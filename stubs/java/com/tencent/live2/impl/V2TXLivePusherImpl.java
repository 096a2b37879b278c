// Stand-in for V2TXLivePusherImpl of the Tencent LiteAV SDK (com.tencent.live2.impl), not served here
// for the JVM. No camera or stream exists here: every call is accepted and returns 0 (startPush: -1
// for an empty url); nothing is captured or sent.
package com.tencent.live2.impl;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl implements V2TXLivePusher {
    private final TXDeviceManager deviceManager = new TXDeviceManager();

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    @Override
    public int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality) {
        return 0;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        return 0;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        return 0;
    }

    @Override
    public int stopCamera() {
        return 0;
    }

    @Override
    public int startPush(String url) {
        return TextUtils.isEmpty(url) ? -1 : 0;
    }

    @Override
    public int stopPush() {
        return 0;
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }
}
