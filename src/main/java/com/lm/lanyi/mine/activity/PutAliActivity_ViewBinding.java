/*
 * Binds the views of PutAliActivity's layout to its fields, and later clears them. The constructor
 * looks up each id under a root view, checks the view's type and assigns it to the matching field.
 * unbind drops the target and nulls every bound field, and it can succeed only once per binding.
 */
package com.lm.lanyi.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.lm.lanyi.mine.widget.CursorEditText;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

public class PutAliActivity_ViewBinding implements Unbinder {
  private PutAliActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window. The layout must already be set when this runs.
   */
  public PutAliActivity_ViewBinding(PutAliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id or a view of the wrong type stops construction with an
   * exception whose message carries the quoted field description, and fields bound before it stay
   * assigned.
   */
  public PutAliActivity_ViewBinding(PutAliActivity target, View source) {
    this.target = target;

    target.titleBarAli = Utils.findRequiredViewAsType(source, R.id.title_bar_ali, "field 'titleBarAli'", CommonTitleBar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCoinMoney = Utils.findRequiredViewAsType(source, R.id.tv_coin_money, "field 'tvCoinMoney'", TextView.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.tvMoneyLabel = Utils.findRequiredViewAsType(source, R.id.tv_money_label, "field 'tvMoneyLabel'", TextView.class);
    target.etTakeMoney = Utils.findRequiredViewAsType(source, R.id.et_take_money, "field 'etTakeMoney'", CursorEditText.class);
    target.tvTakeAll = Utils.findRequiredViewAsType(source, R.id.tv_take_all, "field 'tvTakeAll'", TextView.class);
    // The ids tv_ali_account and tv_ali_name must resolve to EditText views to match the declared
    // field types.
    target.tvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'tvAliAccount'", EditText.class);
    target.tvAliName = Utils.findRequiredViewAsType(source, R.id.tv_ali_name, "field 'tvAliName'", EditText.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvPutForward = Utils.findRequiredViewAsType(source, R.id.tv_put_forward, "field 'tvPutForward'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any field is nulled, so a second call finds null and
    // throws instead of touching the activity again.
    PutAliActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarAli = null;
    target.tvMoney = null;
    target.tvCoinMoney = null;
    target.tvMoneyTitle = null;
    target.tvMoneyLabel = null;
    target.etTakeMoney = null;
    target.tvTakeAll = null;
    target.tvAliAccount = null;
    target.tvAliName = null;
    target.tvNote = null;
    target.tvPutForward = null;
    target.llLayout = null;
  }
}
