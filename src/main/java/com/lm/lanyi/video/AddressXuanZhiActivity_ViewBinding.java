/*
 * Connects the activity's title bar and search box fields to views in its layout by id, and clears
 * them again on unbind. findRequiredViewAsType fails with a message naming the field if a view is
 * missing or of the wrong type.
 */
package com.lm.lanyi.video;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

public class AddressXuanZhiActivity_ViewBinding implements Unbinder {
  private AddressXuanZhiActivity target;

  public AddressXuanZhiActivity_ViewBinding(AddressXuanZhiActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddressXuanZhiActivity_ViewBinding(AddressXuanZhiActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", CommonTitleBar.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
  }

  @Override
  public void unbind() {
    AddressXuanZhiActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.et_address = null;
  }
}
