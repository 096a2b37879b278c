/*
 * Connects KaiBoActivity to its layout. The constructor looks up each bound view in source, stores
 * it in the activity's fields, and attaches debounced click handlers that call the activity's
 * methods; unbind undoes both. Views that carry a click handler are also kept in fields here so
 * that unbind can detach their listeners. The binding must be unbound at most once.
 */
package com.lm.lanyi.video.zhibo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class KaiBoActivity_ViewBinding implements Unbinder {
  private KaiBoActivity target;

  private View addressView;
  private View headView;
  private View shareView;
  private View fanzhuanView;
  private View kaiboView;

  public KaiBoActivity_ViewBinding(KaiBoActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public KaiBoActivity_ViewBinding(final KaiBoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", CommonTitleBar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_address is both a field and a click target, so it is looked up once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'selectAddress'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    addressView = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread runs,
    // so a double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'toHead'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHead();
      }
    });
    target.mPushRenderView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mPushRenderView'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'toShare'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShare();
      }
    });
    // tv_fanzhuan and tv_kaibo have no field in the activity. Only their listeners are wired, and
    // the references are kept here.
    view = Utils.findRequiredView(source, R.id.tv_fanzhuan, "method 'toFanZhuan'");
    fanzhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFanZhuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaibo, "method 'toKaiBo'");
    kaiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toKaiBo();
      }
    });
  }

  @Override
  public void unbind() {
    KaiBoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_line = null;
    target.titlebar = null;
    target.tv_name = null;
    target.tv_address = null;
    target.iv_head = null;
    target.mPushRenderView = null;
    target.tv_share = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    addressView.setOnClickListener(null);
    addressView = null;
    headView.setOnClickListener(null);
    headView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    fanzhuanView.setOnClickListener(null);
    fanzhuanView = null;
    kaiboView.setOnClickListener(null);
    kaiboView = null;
  }
}
