/*
 * Binds the activity's three @BindView fields from a root view and sets them back to null in
 * unbind(). The one-argument constructor uses the activity's decor view as the root, so any id in
 * the content layout can be found.
 */
package com.lm.lanyi.information.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsPublishHistoryActivity_ViewBinding implements Unbinder {
  private NewsPublishHistoryActivity target;

  public NewsPublishHistoryActivity_ViewBinding(NewsPublishHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsPublishHistoryActivity_ViewBinding(NewsPublishHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted field name goes into the error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsPublishHistoryActivity target = this.target;
    // A second unbind() fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer keeps the activity.
    this.target = null;

    target.titleBar = null;
    target.mSmartRefresh = null;
    target.mRvNews = null;
  }
}
