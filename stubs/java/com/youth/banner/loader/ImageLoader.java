// Stand-in for youth Banner 1.4 (com.youth.banner), not served here: only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner item into an image view. Subclasses load the item (a URL, a resource id...)
 * into the view that createImageView made for it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
