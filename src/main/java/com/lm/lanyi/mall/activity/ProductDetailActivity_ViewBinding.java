/*
 * Assigns the product detail screen's seven view fields from the layout by id and routes clicks on
 * ll_customer through a debouncing listener. unbind nulls those fields, detaches that listener and
 * throws if called a second time.
 */
package com.lm.lanyi.mall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

/**
 * Butter Knife binding of the product detail screen; ll_customer opens the customer chat (toKefu).
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  private View viewLlCustomer;

  /**
   * Searches the window's decor view, so the layout must already be set, or the required lookups
   * throw.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvJoinShopCart = Utils.findRequiredViewAsType(source, R.id.tv_join_shop_cart, "field 'tvJoinShopCart'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    // The CheckBox with id cb_collection is stored in the field named cvCollection.
    target.cvCollection = Utils.findRequiredViewAsType(source, R.id.cb_collection, "field 'cvCollection'", CheckBox.class);
    target.activityProductDetail = Utils.findRequiredViewAsType(source, R.id.activity_product_detail, "field 'activityProductDetail'", LinearLayout.class);
    // ll_customer has no field in the activity; only viewLlCustomer keeps it, so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_customer, "method 'toKefu'");
    viewLlCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // toKefu takes no argument, so the clicked view p0 is not passed on.
        target.toKefu();
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJoinShopCart = null;
    target.tvBuyNow = null;
    target.titlebar = null;
    target.flContainer = null;
    target.llCollection = null;
    target.cvCollection = null;
    target.activityProductDetail = null;

    // Detaching the listener stops a late click from reaching an activity whose fields are already
    // null.
    viewLlCustomer.setOnClickListener(null);
    viewLlCustomer = null;
  }
}
