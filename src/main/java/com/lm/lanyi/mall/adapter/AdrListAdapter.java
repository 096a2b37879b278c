/*
 * Binds each address row of AdrListActivity: BaseQuickAdapter inflates item_adr_list and calls
 * convert once for each item.
 */
package com.lm.lanyi.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.mall.entity.AdrListEntity;

import java.util.List;

/**
 * The user's delivery addresses: name and mobile over the address.
 */
public class AdrListAdapter extends BaseQuickAdapter<AdrListEntity.DataBean, BaseViewHolder> {

    public AdrListAdapter(List<AdrListEntity.DataBean> data) {
        super(R.layout.item_adr_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdrListEntity.DataBean item) {
        // Name and mobile share the tv_contact view, separated by a tab character; the address
        // goes to its own view.
        helper.setText(R.id.tv_contact, item.getName() + "\t" + item.getMobile())
                .setText(R.id.tv_address, item.getAddress());
    }
}
