/*
 * Binds SearchZongHeFragment's list and refresh-layout fields to views in its inflated layout, and
 * nulls them again on unbind.
 */
package com.lm.lanyi.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.lanyi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchZongHeFragment_ViewBinding implements Unbinder {
    private SearchZongHeFragment target;

    public SearchZongHeFragment_ViewBinding(SearchZongHeFragment target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type. The quoted field name appears in the
        // error if none matches.
        target.rlvDealList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rlvDealList'", RecyclerView.class);
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchZongHeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind call throws instead of
        // repeating.
        this.target = null;

        target.rlvDealList = null;
        target.srlLayout = null;
    }
}
