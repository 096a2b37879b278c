/*
 * Wires ProductDetailFirstFragment's view fields to the views of its inflated layout, attaches the
 * share click, and undoes both on unbind. The constructor looks each id up under source and stores
 * the typed view in the matching field. unbind clears those fields and the click listener. The
 * pair must run once each, constructor first: a second unbind throws, because target is null by
 * then.
 */
package com.lm.lanyi.mall.frament;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.droidworker.cornermarkviewlib.view.CornerMarkView;
import com.jues.videobanner.Banner;
import com.lm.lanyi.R;
import com.lm.lanyi.mall.widget.CustScrollView;
import com.ly.autoscrolllayout.SmoothScrollLayout;

/**
 * Butter Knife binding of the first product detail page; iv_product_share shares the product
 * (toShare).
 */
public class ProductDetailFirstFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ProductDetailFirstFragment target;

  /**
   * The share view is kept apart from target.ivProductShare because unbind nulls that field before
   * it removes the listener from this view.
   */
  private View viewIvProductShare;

  /**
   * source is the root the ids are searched under. Each findRequired call throws
   * IllegalStateException when its id is absent or the view has another type, so a layout change
   * that drops any of these ids fails here, at binding time. The quoted strings only name the
   * field in that error message.
   */
  public ProductDetailFirstFragment_ViewBinding(final ProductDetailFirstFragment target, View source) {
    this.target = target;

    View view;
    target.bnDetail = Utils.findRequiredViewAsType(source, R.id.bn_detail, "field 'bnDetail'", Banner.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", LinearLayout.class);
    target.llGive = Utils.findRequiredViewAsType(source, R.id.ll_give, "field 'llGive'", LinearLayout.class);
    target.tvIconMoney = Utils.findRequiredViewAsType(source, R.id.tv_icon_money, "field 'tvIconMoney'", TextView.class);
    target.tvDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_detail_money, "field 'tvDetailMoney'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSpecName = Utils.findRequiredViewAsType(source, R.id.tv_spec_name, "field 'tvSpecName'", TextView.class);
    target.rlvDetailBonus = Utils.findRequiredViewAsType(source, R.id.rlv_detail_bonus, "field 'rlvDetailBonus'", RecyclerView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvEnterShop = Utils.findRequiredViewAsType(source, R.id.tv_enter_shop, "field 'tvEnterShop'", TextView.class);
    target.llSpec = Utils.findRequiredViewAsType(source, R.id.ll_spec, "field 'llSpec'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSpecState = Utils.findRequiredViewAsType(source, R.id.tv_spec_state, "field 'tvSpecState'", TextView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
    target.tvGiveState = Utils.findRequiredViewAsType(source, R.id.tv_give_state, "field 'tvGiveState'", TextView.class);
    target.tvGiveName = Utils.findRequiredViewAsType(source, R.id.tv_give_name, "field 'tvGiveName'", TextView.class);
    target.tvPresell = Utils.findRequiredViewAsType(source, R.id.tv_presell, "field 'tvPresell'", TextView.class);
    target.tvPresellEndTime = Utils.findRequiredViewAsType(source, R.id.tv_presell_end_time, "field 'tvPresellEndTime'", TextView.class);
    target.tvPresellSendDate = Utils.findRequiredViewAsType(source, R.id.tv_presell_send_date, "field 'tvPresellSendDate'", TextView.class);
    target.ll0 = Utils.findRequiredViewAsType(source, R.id.ll0, "field 'll0'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tv_give_yuandou = Utils.findRequiredViewAsType(source, R.id.tv_give_yuandou, "field 'tv_give_yuandou'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.tv_give_yue = Utils.findRequiredViewAsType(source, R.id.tv_give_yue, "field 'tv_give_yue'", TextView.class);
    target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", LinearLayout.class);
    // The share view is looked up untyped first because the same View both fills the field and
    // takes the click listener. The message names both uses, so a missing id points at either.
    view = Utils.findRequiredView(source, R.id.iv_product_share, "field 'ivProductShare' and method 'toShare'");
    target.ivProductShare = Utils.castView(view, R.id.iv_product_share, "field 'ivProductShare'", ImageView.class);
    // Kept so unbind can still reach the view after target's field has been cleared.
    viewIvProductShare = view;
    // Butter Knife's debouncing listener ignores clicks that come right after one it has handled,
    // until it re-enables itself on the main thread. A quick double tap therefore starts one
    // share, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor argument rather than this.target, so the listener keeps
        // the fragment reachable until unbind removes it.
        target.toShare();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustScrollView.class);
    target.tv_icon_jifen = Utils.findRequiredViewAsType(source, R.id.tv_icon_jifen, "field 'tv_icon_jifen'", TextView.class);
    target.iv_jifen_img = Utils.findRequiredViewAsType(source, R.id.iv_jifen_img, "field 'iv_jifen_img'", ImageView.class);
    target.rlFightMaster = Utils.findRequiredViewAsType(source, R.id.rl_fight_master, "field 'rlFightMaster'", LinearLayout.class);
    target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
    target.tvGroupMore = Utils.findRequiredViewAsType(source, R.id.tv_group_more, "field 'tvGroupMore'", TextView.class);
    target.smoothScrollLayout = Utils.findRequiredViewAsType(source, R.id.smoothScrollLayout, "field 'smoothScrollLayout'", SmoothScrollLayout.class);
    target.markView = Utils.findRequiredViewAsType(source, R.id.corner_mark, "field 'markView'", CornerMarkView.class);
  }

  @Override
  public void unbind() {
    ProductDetailFirstFragment target = this.target;
    // A second unbind fails here instead of touching fields of a fragment this binding no longer
    // owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as spent even if a later step throws.
    this.target = null;

    // Nulling each view field stops the fragment from holding the old views after its hierarchy is
    // gone. Fragment code must not use these fields after unbind.
    target.bnDetail = null;
    target.rl1 = null;
    target.llGive = null;
    target.tvIconMoney = null;
    target.tvDetailMoney = null;
    target.tvGoodsName = null;
    target.tvSpecName = null;
    target.rlvDetailBonus = null;
    target.tvShopName = null;
    target.tvEnterShop = null;
    target.llSpec = null;
    target.ivIcon = null;
    target.tvSpecState = null;
    target.ivShopIcon = null;
    target.tvGiveState = null;
    target.tvGiveName = null;
    target.tvPresell = null;
    target.tvPresellEndTime = null;
    target.tvPresellSendDate = null;
    target.ll0 = null;
    target.ll1 = null;
    target.tv_give_yuandou = null;
    target.ll2 = null;
    target.tv_give_yue = null;
    target.rl_2 = null;
    target.ivProductShare = null;
    target.scrollView = null;
    target.tv_icon_jifen = null;
    target.iv_jifen_img = null;
    target.rlFightMaster = null;
    target.tvGroupTitle = null;
    target.tvGroupMore = null;
    target.smoothScrollLayout = null;
    target.markView = null;

    // Removing the listener drops the reference that the anonymous listener holds from this view
    // back to the fragment.
    viewIvProductShare.setOnClickListener(null);
    viewIvProductShare = null;
  }
}
