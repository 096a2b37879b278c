// Stand-in for ZoomPreviewPicture (com.previewlibrary), not served here: only the members this app calls.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * The app's image loading for the preview screen: each page is a fragment that asks it to show
 * its image, and reports the outcome to the given target.
 */
public interface IZoomMediaLoader {
    void displayImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void onStop(Fragment fragment);

    void clearMemory(Context c);
}
