/*
 * Butter Knife binding that fills the activity's layoutPager and mTabBar from the view tree and
 * clears them again. The one-argument constructor looks the views up in the window's decor view.
 * unbind nulls both fields and throws IllegalStateException if called a second time, because the
 * target is already cleared.
 */
package com.lm.lanyi;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jpeng.jptabbar.JPTabBar;

public class JPTabMainActivity_ViewBinding implements Unbinder {
  private JPTabMainActivity target;

  public JPTabMainActivity_ViewBinding(JPTabMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JPTabMainActivity_ViewBinding(JPTabMainActivity target, View source) {
    this.target = target;

    target.layoutPager = Utils.findRequiredViewAsType(source, R.id.layout_pager, "field 'layoutPager'", FrameLayout.class);
    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'mTabBar'", JPTabBar.class);
  }

  @Override
  public void unbind() {
    JPTabMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPager = null;
    target.mTabBar = null;
  }
}
