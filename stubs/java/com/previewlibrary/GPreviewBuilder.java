// Stand-in for ZoomPreviewPicture (com.previewlibrary), not served here: only the members this app calls.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the full-screen preview (GPreviewActivity) of a list of pictures at a given one.
 */
public final class GPreviewBuilder {
    /** How the position is shown: "2/5" above the pictures. */
    public enum IndicatorType {
        Number
    }

    private final Activity activity;
    private final ArrayList<String> urls = new ArrayList<>();
    private int currentIndex;
    private boolean singleFling;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        urls.clear();
        for (T info : data) {
            urls.add(info.getUrl());
        }
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    /** true: a tap on a picture closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        this.singleFling = singleFling;
        return this;
    }

    /** Accepted for the caller; this preview offers no drag-to-close. */
    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        if (activity == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, GPreviewActivity.class);
        intent.putStringArrayListExtra(GPreviewActivity.EXTRA_URLS, urls);
        intent.putExtra(GPreviewActivity.EXTRA_INDEX, Math.max(0, Math.min(currentIndex, urls.size() - 1)));
        intent.putExtra(GPreviewActivity.EXTRA_SINGLE_FLING, singleFling);
        activity.startActivity(intent);
    }
}
