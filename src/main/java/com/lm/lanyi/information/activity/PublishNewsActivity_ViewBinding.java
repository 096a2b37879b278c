/*
 * Binds the activity's eight @BindView fields from a root view and sets them back to null in
 * unbind(). The one-argument constructor uses the activity's decor view as the root, so any id in
 * the content layout can be found.
 */
package com.lm.lanyi.information.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

public class PublishNewsActivity_ViewBinding implements Unbinder {
  private PublishNewsActivity target;

  public PublishNewsActivity_ViewBinding(PublishNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishNewsActivity_ViewBinding(PublishNewsActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is of another type; the quoted field
    // name appears in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.etGoodsId = Utils.findRequiredViewAsType(source, R.id.et_goods_id, "field 'etGoodsId'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishNewsActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding stops keeping the activity.
    this.target = null;

    // Nulling the view fields lets the activity drop its views once bindings are cleared.
    target.titleBar = null;
    target.etTitle = null;
    target.etContent = null;
    target.ivImg = null;
    target.etGoodsId = null;
    target.etAmount = null;
    target.tvTip = null;
    target.tvPublish = null;
  }
}
