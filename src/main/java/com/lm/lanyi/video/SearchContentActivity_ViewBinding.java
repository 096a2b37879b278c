/*
 * Connects SearchContentActivity to its layout: the tab strip and the pager go into fields, and
 * the search and back views get click listeners that call toSearch and toBack. unbind undoes both,
 * nulling the fields and removing the listeners.
 */
package com.lm.lanyi.video;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lm.lanyi.R;

public class SearchContentActivity_ViewBinding implements Unbinder {
  private SearchContentActivity target;

  /**
   * This field and ivBackView are kept only so that unbind can detach the listeners, because the
   * activity holds no field for these two views.
   */
  private View tvSearchView;

  private View ivBackView;

  public SearchContentActivity_ViewBinding(SearchContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchContentActivity_ViewBinding(final SearchContentActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'toSearch'");
    tvSearchView = view;
    // DebouncingOnClickListener drops a further click that arrives before the earlier one has been
    // handled, so a quick double tap triggers a single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    SearchContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listeners stops a later click from calling into an activity whose bindings are
    // gone.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
