/*
 * Lists AMap PoiItem results in item_ry_address, showing only each item's title.
 */
package com.lm.lanyi.video.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;

import java.util.List;

public class RyAddressListAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public RyAddressListAdapter(List<PoiItem> data) {
        super(R.layout.item_ry_address, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_title,item.getTitle());
    }

}
