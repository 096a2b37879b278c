/*
 * Passes a URL or a resource id to Glide through one shared instance, but only after checking that
 * the context can still take a load.
 */
package com.lm.lanyi.component_base.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures into image views with Glide.
 */
public class ImageLoaderHelper {

    /**
     * Created eagerly and holds no state, so one instance serves every caller.
     */
    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageView view) {
        if (usable(context)) {
            Glide.with(context).load(url).into(view);
        }
    }

    public void load(Context context, Integer resId, ImageView view) {
        if (usable(context)) {
            Glide.with(context).load(resId).into(view);
        }
    }

    /**
     * Glide refuses a destroyed activity; a late reply then loads nothing.
     */
    private static boolean usable(Context context) {
        // A null context, or an activity that is already destroyed, skips the load. Any other
        // context passes, including an application context.
        return context != null && !(context instanceof Activity && ((Activity) context).isDestroyed());
    }
}
