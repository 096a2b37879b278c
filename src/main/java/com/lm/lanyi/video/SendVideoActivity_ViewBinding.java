/*
 * Binds SendVideoActivity's views by id into its package-visible fields and wires four click
 * targets to toFengMian, toFaBu, toGood and toCity. Each clicked view is kept so unbind can detach
 * it. The one-argument constructor searches the window's decor view, and a missing required view
 * makes construction throw. unbind may run only once: it nulls the target, every bound field and
 * every listener, and a second call throws IllegalStateException.
 */
package com.lm.lanyi.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

public class SendVideoActivity_ViewBinding implements Unbinder {
  private SendVideoActivity target;

  private View viewIvImg;

  private View viewTvFabu;

  private View viewLlGood;

  private View viewLlCity;

  public SendVideoActivity_ViewBinding(SendVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendVideoActivity_ViewBinding(final SendVideoActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", CommonTitleBar.class);
    // iv_img is both a field and a click target, so it is found once as a plain View, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'toFengMian'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFengMian();
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_good_img = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'iv_good_img'", ImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // tv_fabu, ll_good and ll_city are bound only for clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_fabu, "method 'toFaBu'");
    viewTvFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFaBu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good, "method 'toGood'");
    viewLlGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGood();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'toCity'");
    viewLlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCity();
      }
    });
  }

  @Override
  public void unbind() {
    SendVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.iv_img = null;
    target.et_title = null;
    target.recyclerView = null;
    target.iv_good_img = null;
    target.tv_good_name = null;
    target.tv_address = null;

    // Each stored view drops its listener so that no click can reach the activity after unbind.
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewTvFabu.setOnClickListener(null);
    viewTvFabu = null;
    viewLlGood.setOnClickListener(null);
    viewLlGood = null;
    viewLlCity.setOnClickListener(null);
    viewLlCity = null;
  }
}
