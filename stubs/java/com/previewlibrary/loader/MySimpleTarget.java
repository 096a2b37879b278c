// Stand-in for ZoomPreviewPicture (com.previewlibrary), not served here: only the members this app calls.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/**
 * Told by the image loader when a preview image has loaded or failed.
 */
public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
