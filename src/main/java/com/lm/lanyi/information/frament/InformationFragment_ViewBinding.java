/*
 * Butter Knife binding for InformationFragment: the constructor looks up the refresh layout and
 * the news list in the inflated view and assigns them to the fragment's fields, and unbind clears
 * them again. findRequiredViewAsType throws if an id is missing or its view has the wrong type.
 */
package com.lm.lanyi.information.frament;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mRvNews = null;
  }
}
