/*
 * Binds GuanZhuFragment's recyclerView and mSmartRefresh fields to views in the given source, and
 * clears them again on unbind.
 */
package com.lm.lanyi.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuanZhuFragment_ViewBinding implements Unbinder {
  private GuanZhuFragment target;

  public GuanZhuFragment_ViewBinding(GuanZhuFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the constructor throws if the view is missing from source or has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GuanZhuFragment target = this.target;
    // unbind works only once: this.target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSmartRefresh = null;
  }
}
