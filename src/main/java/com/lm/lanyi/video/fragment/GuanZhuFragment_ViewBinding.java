package com.lm.lanyi.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires the fragment's fields to views in its inflated layout.
 */
public class GuanZhuFragment_ViewBinding implements Unbinder {
  private GuanZhuFragment target;

  public GuanZhuFragment_ViewBinding(GuanZhuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GuanZhuFragment target = this.target;
    // Only one unbind is allowed per binding. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.recyclerView = null;
    target.mSmartRefresh = null;
  }
}
