// Stand-in for BitmapUtils of Tencent UGCKit (com.tencent.qcloud.ugckit.utils), a demo module not
// published anywhere: only the member this app calls.
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BitmapUtils {
    /**
     * Shows the picture at url blurred behind a video: it is loaded very small, so stretching it to
     * the view blurs it. defResId is shown while loading and when the load fails.
     */
    public static void blurBgPic(Context context, ImageView view, String url, int defResId) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(url).override(36, 64).placeholder(defResId).error(defResId).into(view);
    }
}
