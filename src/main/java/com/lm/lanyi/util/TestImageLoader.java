/*
 * Implements the preview library's media loader on top of Glide, tying each request to the given
 * fragment's lifecycle. Still images are decoded as bitmaps into a custom target that sets the
 * view by hand. GIFs load straight into the view, with a listener that only reports the outcome.
 * onStop pauses that fragment's Glide requests, and clearMemory drops Glide's in-memory cache for
 * the given context.
 */
package com.lm.lanyi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public  class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment fragment, String path, final ImageView imageView, final MySimpleTarget simpleTarget) {
        // The bitmap goes to a SimpleTarget rather than to the view, so the ImageView must be
        // assigned by hand in onResourceReady. simpleTarget is notified before the bitmap is set.
        Glide.with(fragment).asBitmap().load(path).apply(new RequestOptions().fitCenter()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                simpleTarget.onResourceReady();
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                simpleTarget.onLoadFailed(errorDrawable);
            }
        });
    }

    @Override
    public void displayGifImage(Fragment fragment, String path, ImageView imageView, final MySimpleTarget simpleTarget) {

        // The GIF is disk-cached as the decoded resource (RESOURCE strategy), and dontAnimate
        // skips any transition when it appears.
        Glide.with(fragment)
                .asGif()
                .load(path)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate())
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Glide's exception is dropped and null is passed as the error drawable,
                        // so the caller learns only that loading failed. Returning false still
                        // lets Glide apply its usual failure handling to the view.
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide go on to place the GIF in the ImageView;
                        // returning true would leave the view untouched.
                        simpleTarget.onResourceReady();
                        return false;
                    }

                }).into(imageView);
    }

    @Override
    public void onStop(Fragment fragment) {
        // This applies only to requests started with this same fragment; other fragments' loads
        // are unaffected.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        Glide.get(c).clearMemory();
    }
}
