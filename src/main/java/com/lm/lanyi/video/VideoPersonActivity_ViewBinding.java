/*
 * Binds VideoPersonActivity's views into its annotated fields and wires its click handlers. The
 * constructor looks up each id in the source view, fails at once if one is missing or has the
 * wrong type, and sets a debouncing click listener that calls the matching activity method. Views
 * with handlers are kept in private fields so that unbind can detach their listeners. unbind nulls
 * every bound field and every kept view, and a second call throws IllegalStateException.
 */
package com.lm.lanyi.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.widget.CircleImageView.CircleImageView;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

public class VideoPersonActivity_ViewBinding implements Unbinder {
  private VideoPersonActivity target;

  /**
   * Each *ClickView field keeps a view whose listener unbind must clear; ll_sixin, ll_fashipin,
   * ll_gaunzhu, ll_fensi and ll_shop_chuchuang have no activity field, so these fields are the
   * only references to them.
   */
  private View editClickView;

  private View guanZhuStateClickView;

  private View sixinClickView;

  private View fashipinClickView;

  private View gaunzhuClickView;

  private View fensiClickView;

  private View shopChuchuangClickView;

  public VideoPersonActivity_ViewBinding(VideoPersonActivity target) {
    // Without an explicit source, lookups start from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPersonActivity_ViewBinding(final VideoPersonActivity target, View source) {
    this.target = target;

    // view is reused for every id that needs a click handler, whether or not the id also fills an
    // activity field.
    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", CommonTitleBar.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_fensi = Utils.findRequiredViewAsType(source, R.id.tv_fensi, "field 'tv_fensi'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    // A single lookup followed by castView both fills the field and receives the listener; the
    // description names the field and the method, so an error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'toEdit'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    editClickView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not open the
    // edit page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEdit();
      }
    });
    // ll_jianjie is bound as a field only and has no click handler.
    target.ll_jianjie = Utils.findRequiredViewAsType(source, R.id.ll_jianjie, "field 'll_jianjie'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_guanzhu_state, "field 'tv_guanzhu_state' and method 'toGuanZhu'");
    target.tv_guanzhu_state = Utils.castView(view, R.id.tv_guanzhu_state, "field 'tv_guanzhu_state'", TextView.class);
    guanZhuStateClickView = view;
    // Repeat-click filtering also keeps a quick double tap from flipping the follow status twice
    // in toGuanZhu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuanZhu();
      }
    });
    // For handler-only views the description names just the method, and the view is kept only so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.ll_sixin, "method 'toSiXin'");
    sixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSiXin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fashipin, "method 'toFaShiPin'");
    fashipinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFaShiPin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gaunzhu, "method 'toGuanZhuList'");
    gaunzhuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuanZhuList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fensi, "method 'toFenSi'");
    fensiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFenSi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_chuchuang, "method 'toChuChuang'");
    shopChuchuangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChuChuang();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPersonActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above catches any later call.
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.titlebar = null;
    target.tv_jianjie = null;
    target.iv_head = null;
    target.tv_title = null;
    target.ll1 = null;
    target.ll2 = null;
    target.tv_zan = null;
    target.tv_guanzhu = null;
    target.tv_fensi = null;
    target.tv_size = null;
    target.iv_edit = null;
    target.ll_jianjie = null;
    target.tv_guanzhu_state = null;

    // Each listener captures the activity, so it is removed from its view before the reference is
    // dropped, and the views no longer point back to the activity.
    editClickView.setOnClickListener(null);
    editClickView = null;
    guanZhuStateClickView.setOnClickListener(null);
    guanZhuStateClickView = null;
    sixinClickView.setOnClickListener(null);
    sixinClickView = null;
    fashipinClickView.setOnClickListener(null);
    fashipinClickView = null;
    gaunzhuClickView.setOnClickListener(null);
    gaunzhuClickView = null;
    fensiClickView.setOnClickListener(null);
    fensiClickView = null;
    shopChuchuangClickView.setOnClickListener(null);
    shopChuchuangClickView = null;
  }
}
