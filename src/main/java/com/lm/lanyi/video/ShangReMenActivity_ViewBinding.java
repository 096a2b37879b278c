/*
 * Connects `ShangReMenActivity`'s annotated fields and its two click handlers (`toBack`, `toPay`)
 * to views found under a root view, and undoes all of it in `unbind`. The one-argument constructor
 * uses the activity window's decor view as that root. Every lookup is required, and `unbind` works
 * only once; a second call throws.
 */
package com.lm.lanyi.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.lanyi.R;

public class ShangReMenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`; the null is how a repeated `unbind` is detected.
   */
  private ShangReMenActivity target;

  /**
   * Kept only so `unbind` can detach the `iv_back` click listener.
   */
  private View view2131297192;

  /**
   * Kept only so `unbind` can detach the `tv_pay` click listener.
   */
  private View view2131299157;

  public ShangReMenActivity_ViewBinding(ShangReMenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShangReMenActivity_ViewBinding(final ShangReMenActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field for that error.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.tv_shifu = Utils.findRequiredViewAsType(source, R.id.tv_shifu, "field 'tv_shifu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view2131297192 = view;
    // A debouncing listener filters rapid repeat clicks before forwarding to `toBack`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'toPay'");
    view2131299157 = view;
    // Same pattern for `tv_pay`, forwarding to `toPay`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  @Override
  public void unbind() {
    ShangReMenActivity target = this.target;
    // A second `unbind` fails here rather than touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFlipper = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.iv_head = null;
    target.tv_title2 = null;
    target.tv_lable = null;
    target.tv_shifu = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // calling the released activity.
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131299157.setOnClickListener(null);
    view2131299157 = null;
  }
}
