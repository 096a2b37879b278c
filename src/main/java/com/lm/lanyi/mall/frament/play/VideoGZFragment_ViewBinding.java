package com.lm.lanyi.mall.frament.play;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * Binds the vertical pager and the empty-feed block of VideoGZFragment.
 * The findRequired calls throw if a view is absent from the layout.
 */
public class VideoGZFragment_ViewBinding implements Unbinder {
  private VideoGZFragment target;

  public VideoGZFragment_ViewBinding(VideoGZFragment target, View source) {
    this.target = target;

    target.mVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'mVerticalViewPager'", VerticalViewPager.class);
    target.ll_zhe_main = Utils.findRequiredViewAsType(source, R.id.ll_zhe_main, "field 'll_zhe_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoGZFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalViewPager = null;
    target.ll_zhe_main = null;
  }
}
