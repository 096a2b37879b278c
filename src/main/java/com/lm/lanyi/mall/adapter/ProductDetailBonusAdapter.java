/*
 * Shows each rebate string of a product, unchanged, as one tag in an item_product_detail_bonus
 * row.
 */
package com.lm.lanyi.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;

import java.util.List;

/**
 * The rebate labels of a product, one tag each.
 */
public class ProductDetailBonusAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductDetailBonusAdapter(List<String> data) {
        super(R.layout.item_product_detail_bonus, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is placed as is, with no prefix or formatting.
        helper.setText(R.id.tv_bonus, item);
    }
}
