/*
 * Binds ZhuBoStateActivity's tv_content to its layout view on construction and clears that field
 * on unbind. unbind throws if it is called a second time.
 */
package com.lm.lanyi.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;

public class ZhuBoStateActivity_ViewBinding implements Unbinder {
  private ZhuBoStateActivity target;

  public ZhuBoStateActivity_ViewBinding(ZhuBoStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuBoStateActivity_ViewBinding(ZhuBoStateActivity target, View source) {
    this.target = target;

    // Only the text view is bound here; the activity finds its back view itself with findViewById.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhuBoStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
