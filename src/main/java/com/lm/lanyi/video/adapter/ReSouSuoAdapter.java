/*
 * A BaseQuickAdapter over plain strings: each row inflates item_re_sousuo, and convert writes the
 * word into its tv_title with no click handling.
 */
package com.lm.lanyi.video.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;

import java.util.List;

/**
 * Lists the hot search words, one chip each.
 */
public class ReSouSuoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReSouSuoAdapter(List<String> data) {
        super(R.layout.item_re_sousuo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
    }
}
