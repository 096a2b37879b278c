/*
 * Shows each string in the list as HTML-formatted text in tv_title.
 */
package com.lm.lanyi.video.adapter;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;

import java.util.List;

public class DanMuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DanMuAdapter(List<String> data) {
        super(R.layout.item_danmu_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_title=helper.getView(R.id.tv_title);
        // With a null image getter and tag handler, fromHtml shows a placeholder for img tags and
        // ignores tags it does not know.
        Spanned sp = Html.fromHtml(item,null,null);
        tv_title.setText(sp);

    }
}
