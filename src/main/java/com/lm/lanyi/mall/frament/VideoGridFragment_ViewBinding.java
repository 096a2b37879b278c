/*
 * Looks up mRvNews and mSmartRefresh by id in VideoGridFragment's layout and assigns them to the
 * fragment. unbind clears both fields and drops the target; calling unbind a second time throws an
 * IllegalStateException.
 */
package com.lm.lanyi.mall.frament;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoGridFragment_ViewBinding implements Unbinder {
  private VideoGridFragment target;

  public VideoGridFragment_ViewBinding(VideoGridFragment target, View source) {
    this.target = target;

    // Binding fails if either id is missing or the view has the wrong type.
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNews = null;
    target.mSmartRefresh = null;
  }
}
