/*
 * Binds SearchUserFragment's rlvDealList and srlLayout fields to views in the given source, and
 * clears them on unbind.
 */
package com.lm.lanyi.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchUserFragment_ViewBinding implements Unbinder {
  private SearchUserFragment target;

  public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
    this.target = target;

    // These are required lookups, so the constructor throws if either view is missing from source
    // or has another type.
    target.rlvDealList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rlvDealList'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchUserFragment target = this.target;
    // Only one unbind is allowed: target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDealList = null;
    target.srlLayout = null;
  }
}
