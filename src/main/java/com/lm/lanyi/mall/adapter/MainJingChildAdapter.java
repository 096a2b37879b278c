/*
 * Binds each product of a home activity block to one item_main_jing_child row, showing its title,
 * price and picture. BaseQuickAdapter calls convert once per bound row and supplies mContext for
 * the image load.
 */
package com.lm.lanyi.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.bean.GoodListBean;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;

import java.util.List;

/**
 * The products of a home activity block, in a horizontal strip.
 */
public class MainJingChildAdapter extends BaseQuickAdapter<GoodListBean.DataBean, BaseViewHolder> {

    public MainJingChildAdapter(List<GoodListBean.DataBean> data) {
        super(R.layout.item_main_jing_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean.DataBean item) {
        // The price is the server's text with "￥" in front, so "9.90" shows as "￥9.90". The number
        // is not formatted or rounded here.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, "￥" + item.getPrice());
        ImageView image = helper.getView(R.id.iv_product);
        // The picture goes through the shared ImageLoaderHelper instance, using the adapter's
        // context and the row's iv_product view.
        ImageLoaderHelper.getInstance().load(mContext, item.getImg_url(), image);
    }
}
