/*
 * Connects VideoAllFragment's tabLayout and viewpager fields to views in its inflated layout,
 * looking each one up by id, and routes clicks on iv_zhibo and iv_sousuo to toZhiBo and toSouSuo.
 * unbind reverses all of this: it clears the fields, removes both click listeners and drops the
 * target.
 */
package com.lm.lanyi.mall.frament;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lm.lanyi.R;

public class VideoAllFragment_ViewBinding implements Unbinder {
  private VideoAllFragment target;

  /**
   * The click views are kept so unbind can remove their listeners later.
   */
  private View ivZhiboView;

  private View ivSousuoView;

  public VideoAllFragment_ViewBinding(final VideoAllFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing or the view has the wrong type; the quoted text
    // names the field in the error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_zhibo, "method 'toZhiBo'");
    ivZhiboView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toZhiBo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sousuo, "method 'toSouSuo'");
    ivSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSouSuo();
      }
    });
  }

  @Override
  public void unbind() {
    VideoAllFragment target = this.target;
    // unbind may run only once for each binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    ivZhiboView.setOnClickListener(null);
    ivZhiboView = null;
    ivSousuoView.setOnClickListener(null);
    ivSousuoView = null;
  }
}
