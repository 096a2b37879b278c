/*
 * Binds every annotated view field of PutForwardActivity to its view in the layout, including the
 * radio group and its three buttons, and clears them all again. The activity's handlers, set up in
 * initWidget, assume these fields are filled, so binding has to happen before they are used.
 * unbind drops the target and nulls all the fields, and it can succeed only once; after that, any
 * field access on the activity sees null.
 */
package com.lm.lanyi.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.lm.lanyi.mine.widget.CursorEditText;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

public class PutForwardActivity_ViewBinding implements Unbinder {
  private PutForwardActivity target;

  /**
   * Searches from the window's decor view, so the content layout must already be set when this
   * constructor runs.
   */
  public PutForwardActivity_ViewBinding(PutForwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. The first missing id or view of the wrong class ends construction
   * with an exception naming that field through its quoted description, and fields assigned before
   * it stay set.
   */
  public PutForwardActivity_ViewBinding(PutForwardActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", CommonTitleBar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etTakeMoney = Utils.findRequiredViewAsType(source, R.id.et_take_money, "field 'etTakeMoney'", CursorEditText.class);
    target.tvTakeAll = Utils.findRequiredViewAsType(source, R.id.tv_take_all, "field 'tvTakeAll'", TextView.class);
    // tv_bank_card is read as a TextView, which is all the activity needs to set its text and
    // hint.
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.tvPutForward = Utils.findRequiredViewAsType(source, R.id.tv_put_forward, "field 'tvPutForward'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.llChooseCard = Utils.findRequiredViewAsType(source, R.id.ll_choose_card, "field 'llChooseCard'", LinearLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.tvMoneyLabel = Utils.findRequiredViewAsType(source, R.id.tv_money_label, "field 'tvMoneyLabel'", TextView.class);
    target.tvCoinMoney = Utils.findRequiredViewAsType(source, R.id.tv_coin_money, "field 'tvCoinMoney'", TextView.class);
    // The radio group and its buttons are bound separately. The activity reads the group's checked
    // id in its listener and the buttons' isChecked in getInfoSuccess and notifyView.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb_card = Utils.findRequiredViewAsType(source, R.id.rb_card, "field 'rb_card'", RadioButton.class);
    target.rb_weixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rb_weixin'", RadioButton.class);
    target.rb_zhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rb_zhifubao'", RadioButton.class);
    target.tvShouXu = Utils.findRequiredViewAsType(source, R.id.tv_shou_xu, "field 'tvShouXu'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the target before nulling the fields makes a second unbind throw instead of writing
    // to the activity again.
    PutForwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvMoney = null;
    target.etTakeMoney = null;
    target.tvTakeAll = null;
    target.tvBankCard = null;
    target.tvPutForward = null;
    target.tv_note = null;
    target.llChooseCard = null;
    target.llLayout = null;
    target.tvMoneyTitle = null;
    target.tvMoneyLabel = null;
    target.tvCoinMoney = null;
    target.rg = null;
    target.rb_card = null;
    target.rb_weixin = null;
    target.rb_zhifubao = null;
    target.tvShouXu = null;
  }
}
