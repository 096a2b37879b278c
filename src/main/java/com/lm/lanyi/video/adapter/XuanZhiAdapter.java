/*
 * Lists address search results given as AMap PoiItem objects, showing each place's title and a
 * one-line location.
 */
package com.lm.lanyi.video.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;

import java.util.List;

public class XuanZhiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {


    public XuanZhiAdapter(List<PoiItem> data) {
        super(R.layout.item_select_address,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_content,item.getCityName()+item.getAdName()+item.getSnippet());
    }

}
