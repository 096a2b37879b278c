// Stand-in for the lmx video pager (com.lmx.library.media), not served here: only the members this
// app calls.
package com.lmx.library.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a VideoPlayRecyclerView: one full-screen page per item. onPageSelected is told each
 * time a page settles on screen, with that page's root view.
 */
public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void onPageSelected(int position, View rootView);
}
