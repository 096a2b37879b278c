/*
 * Connects OrderConfirmActivity to its layout. The one-argument constructor uses the window's
 * decor view as the search root. The two-argument constructor assigns each annotated field by id
 * and installs debouncing click listeners that forward to the activity's single onClick. unbind
 * reverses this: it nulls every field, then detaches the four listeners through the views kept in
 * this class's own fields. The calls must go construct first, then unbind exactly once.
 */
package com.lm.lanyi.mall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.widget.RoundImageView.RoundImageView;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

/**
 * Butter Knife binding of the order confirmation screen; the address rows, the freight row and
 * the pay button go to onClick(View).
 */
public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the binding as already released.
   */
  private OrderConfirmActivity target;

  /**
   * The clickable views are held here rather than read back from the activity, because unbind
   * nulls the activity's fields before detaching listeners, and rl_freight has no activity field
   * at all.
   */
  private View viewIvNoAddress;

  private View viewRlAddress;

  private View viewRlFreight;

  private View viewTvPay;

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Searches the whole window, so the layout must already be set with setContentView, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mLinearLayout'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mCardAddress = Utils.findRequiredViewAsType(source, R.id.card_address, "field 'mCardAddress'", CardView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    // findRequiredView and then castView are used instead of findRequiredViewAsType, so that the
    // untyped view can be kept in viewRlAddress for unbinding. The description names both the
    // field and the method, so an error says which binding failed.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    // Butter Knife's DebouncingOnClickListener instances share one enabled flag that is re-enabled
    // on the next main-thread post. A second tap on any of these views in the same moment is
    // therefore dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click bindings call the same onClick, which has to tell the views apart by p0's
        // id.
        target.onClick(p0);
      }
    });
    target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    target.mIvShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", RoundImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'mTvShowPrice'", TextView.class);
    target.mBtnSjy = Utils.findRequiredViewAsType(source, R.id.btn_sjy, "field 'mBtnSjy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvconfirm' and method 'onClick'");
    // mTvconfirm receives the view with id tv_pay; the id decides which view a field gets, not the
    // field's name.
    target.mTvconfirm = Utils.castView(view, R.id.tv_pay, "field 'mTvconfirm'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The no-address image gets the same onClick, so it and rl_address can lead to the same
    // address step.
    view = Utils.findRequiredView(source, R.id.iv_no_address, "field 'mIvNoAddress' and method 'onClick'");
    target.mIvNoAddress = Utils.castView(view, R.id.iv_no_address, "field 'mIvNoAddress'", ImageView.class);
    viewIvNoAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSjyDescription = Utils.findRequiredViewAsType(source, R.id.tv_sjy_description, "field 'mTvSjyDescription'", TextView.class);
    target.mRlUseCoin = Utils.findRequiredViewAsType(source, R.id.rl_use_coin, "field 'mRlUseCoin'", RelativeLayout.class);
    // Butter Knife writes these fields by the names declared in the activity, so renaming one
    // there needs the same change here.
    target.btn_suger = Utils.findRequiredViewAsType(source, R.id.btn_suger, "field 'btn_suger'", CheckBox.class);
    target.btn_yue = Utils.findRequiredViewAsType(source, R.id.btn_yue, "field 'btn_yue'", CheckBox.class);
    target.rl_use_sugar = Utils.findRequiredViewAsType(source, R.id.rl_use_sugar, "field 'rl_use_sugar'", RelativeLayout.class);
    target.tv_suger_description = Utils.findRequiredViewAsType(source, R.id.tv_suger_description, "field 'tv_suger_description'", TextView.class);
    target.tv_yue_description = Utils.findRequiredViewAsType(source, R.id.tv_yue_description, "field 'tv_yue_description'", TextView.class);
    target.rl_use_yue = Utils.findRequiredViewAsType(source, R.id.rl_use_yue, "field 'rl_use_yue'", LinearLayout.class);
    // rl_freight has only a click binding and no field, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_freight, "method 'onClick'");
    viewRlFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind fails at once instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTitleBar = null;
    target.mCardAddress = null;
    target.mTvAddress = null;
    target.mTvContact = null;
    target.mRlAddress = null;
    target.mIvAddress = null;
    target.mRvList = null;
    target.mTvFreight = null;
    target.mEtMessage = null;
    target.mIvShop = null;
    target.mTvShopName = null;
    target.mTvTotalPrice = null;
    target.mTvShowPrice = null;
    target.mBtnSjy = null;
    target.mTvconfirm = null;
    target.mIvNoAddress = null;
    target.mTvSjyDescription = null;
    target.mRlUseCoin = null;
    target.btn_suger = null;
    target.btn_yue = null;
    target.rl_use_sugar = null;
    target.tv_suger_description = null;
    target.tv_yue_description = null;
    target.rl_use_yue = null;

    // Listeners are removed after the fields are nulled, which works only because the views are
    // held in this class; once detached, none of them calls back into the released activity.
    viewIvNoAddress.setOnClickListener(null);
    viewIvNoAddress = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlFreight.setOnClickListener(null);
    viewRlFreight = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
