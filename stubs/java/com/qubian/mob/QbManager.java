// Stand-in for the Qubian ad SDK (com.qubian.mob), not served here: only the members this app calls.
package com.qubian.mob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qubian.mob.config.QbRewardVideoConfig;

/**
 * Reward videos. No ad network can be reached here, so a load "plays" at once: on the main thread
 * the listener hears that the video is cached and, when it was asked to play now, that it was
 * shown (onExposure with the code id), that the reward is earned, and that it was closed; with
 * noAd set, it hears onFail instead.
 */
public final class QbManager {
    /** When set (as a test does), every load fails, as it does when the network has no ad to give. */
    public static boolean noAd;

    private QbManager() {
    }

    public enum Orientation {
        VIDEO_VERTICAL
    }

    public interface RewardVideoLoadListener {
        void onFail(String msg);

        void onExposure(String mark);

        void onClose();

        void onRewardVerify();

        void onRewardVideoCached(RewardPosition rewardPosition);
    }

    public static void loadRewardVideo(final QbRewardVideoConfig config, Activity activity, final RewardVideoLoadListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null || noAd) {
                listener.onFail(config == null ? "no config" : "no ad");
                return;
            }
            listener.onRewardVideoCached(new RewardPosition());
            if (config.isPlayNow()) {
                listener.onExposure(config.getCodeId());
                listener.onRewardVerify();
                listener.onClose();
            }
        });
    }
}
