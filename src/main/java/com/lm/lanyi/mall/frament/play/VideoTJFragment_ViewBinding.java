package com.lm.lanyi.mall.frament.play;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * Binds the vertical pager of VideoTJFragment.
 * The findRequired calls throw if a view is absent from the layout.
 */
public class VideoTJFragment_ViewBinding implements Unbinder {
  private VideoTJFragment target;

  public VideoTJFragment_ViewBinding(VideoTJFragment target, View source) {
    this.target = target;

    target.mVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'mVerticalViewPager'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    VideoTJFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalViewPager = null;
  }
}
