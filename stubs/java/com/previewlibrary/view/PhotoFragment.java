// Stand-in for ZoomPreviewPicture (com.previewlibrary), not served here: only the members this app calls.
package com.previewlibrary.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.Locale;

/**
 * One preview page: the picture fitted to the screen, loaded through the app's IZoomMediaLoader
 * (a ".gif" through its GIF method), with a spinner until it loads and a notice if it fails.
 */
public class PhotoFragment extends Fragment {
    private static final String KEY_URL = "url";
    private static final String KEY_SINGLE_FLING = "single_fling";

    public static PhotoFragment newInstance(String url, boolean singleFling) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_SINGLE_FLING, singleFling);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // This is a plain ImageView fitted to the page, so the picture cannot be pinch-zoomed. The
        // library's preview pages allow zooming.
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final ProgressBar progress = new ProgressBar(inflater.getContext());
        root.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        final TextView failed = new TextView(inflater.getContext());
        failed.setText("图片加载失败");
        failed.setTextColor(0xffffffff);
        failed.setVisibility(View.GONE);
        root.addView(failed, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        Bundle args = getArguments();
        String url = args != null ? args.getString(KEY_URL) : null;
        if (args != null && args.getBoolean(KEY_SINGLE_FLING)) {
            // A tap finishes the activity straight away. The library instead shrinks the picture
            // back toward its thumbnail before closing.
            imageView.setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }
        MySimpleTarget target = new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                progress.setVisibility(View.GONE);
                failed.setVisibility(View.VISIBLE);
            }
        };
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader == null || url == null) {
            target.onLoadFailed(null);
        } else if (url.toLowerCase(Locale.ROOT).endsWith(".gif")) {
            loader.displayGifImage(this, url, imageView, target);
        } else {
            loader.displayImage(this, url, imageView, target);
        }
        return root;
    }

    @Override
    public void onStop() {
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.onStop(this);
        }
        super.onStop();
    }
}
