/*
 * Wires VideoSearchActivity's annotated fields and click methods to views found under a root view.
 * The constructor fills et_search and recyclerView and routes clicks on two views, through
 * debouncing listeners, to toSearch and toBack. It keeps those two views so unbind can later
 * detach their listeners. unbind may run once; a second call throws.
 */
package com.lm.lanyi.video;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.lanyi.R;

public class VideoSearchActivity_ViewBinding implements Unbinder {
  private VideoSearchActivity target;

  private View view7f090b96;

  private View view7f0903a8;

  public VideoSearchActivity_ViewBinding(VideoSearchActivity target) {
    // The single-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public VideoSearchActivity_ViewBinding(final VideoSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has another type, so the layout must contain both views.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'toSearch'");
    view7f090b96 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    VideoSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to target, together with the field and
    // reference clearing above.
    view7f090b96.setOnClickListener(null);
    view7f090b96 = null;
    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
  }
}
