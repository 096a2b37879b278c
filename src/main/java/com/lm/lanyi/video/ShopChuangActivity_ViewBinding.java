/*
 * Finds `ShopChuangActivity`'s title bar, list and refresh layout under a root view and assigns
 * them to its fields; `unbind` nulls them again. The one-argument constructor uses the window's
 * decor view. There are no click handlers here, and a second `unbind` throws
 * `IllegalStateException`.
 */
package com.lm.lanyi.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopChuangActivity_ViewBinding implements Unbinder {
  private ShopChuangActivity target;

  public ShopChuangActivity_ViewBinding(ShopChuangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopChuangActivity_ViewBinding(ShopChuangActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopChuangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.recyclerView = null;
    target.mSmartRefresh = null;
  }
}
