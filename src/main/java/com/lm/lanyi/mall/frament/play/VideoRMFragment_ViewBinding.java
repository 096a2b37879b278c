package com.lm.lanyi.mall.frament.play;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * Binds the vertical pager of VideoRMFragment.
 * The findRequired calls throw if a view is absent from the layout.
 */
public class VideoRMFragment_ViewBinding implements Unbinder {
  private VideoRMFragment target;

  public VideoRMFragment_ViewBinding(VideoRMFragment target, View source) {
    this.target = target;

    target.mVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'mVerticalViewPager'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    VideoRMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalViewPager = null;
  }
}
