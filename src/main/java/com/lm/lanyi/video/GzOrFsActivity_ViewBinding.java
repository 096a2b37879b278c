/*
 * Fills GzOrFsActivity's three view fields from its layout and nulls them again on unbind, so
 * those fields can only be used between the two calls.
 */
package com.lm.lanyi.video;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lm.lanyi.R;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

public class GzOrFsActivity_ViewBinding implements Unbinder {
  private GzOrFsActivity target;

  public GzOrFsActivity_ViewBinding(GzOrFsActivity target) {
    // With no view given, the lookups search the whole window, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GzOrFsActivity_ViewBinding(GzOrFsActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", CommonTitleBar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    GzOrFsActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.viewpager = null;
    target.tabLayout = null;
  }
}
