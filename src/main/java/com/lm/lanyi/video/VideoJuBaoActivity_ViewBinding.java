/*
 * Binds `VideoJuBaoActivity`'s title bar and reason list to views under a root view, and routes
 * clicks on `tv_sure` to `toSure`. `unbind` clears the fields and the click listener; the
 * one-argument constructor uses the window's decor view, and a second `unbind` throws.
 */
package com.lm.lanyi.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

public class VideoJuBaoActivity_ViewBinding implements Unbinder {
  private VideoJuBaoActivity target;

  /**
   * Kept so `unbind` can remove the `tv_sure` listener.
   */
  private View view2131299280;

  public VideoJuBaoActivity_ViewBinding(VideoJuBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoJuBaoActivity_ViewBinding(final VideoJuBaoActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'toSure'");
    view2131299280 = view;
    // Filters rapid repeat clicks before `toSure`, which otherwise would send the report once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSure();
      }
    });
  }

  @Override
  public void unbind() {
    VideoJuBaoActivity target = this.target;
    // The null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;

    view2131299280.setOnClickListener(null);
    view2131299280 = null;
  }
}
