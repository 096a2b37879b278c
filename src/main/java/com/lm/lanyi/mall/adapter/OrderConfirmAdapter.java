/*
 * Binds each good of an order preview to one item_order_confirm row: title, spec title, price and
 * a quantity shown as "x" plus the count. The good type is fixed when the adapter is built, and it
 * decides for every row whether the price carries the "￥" sign.
 */
package com.lm.lanyi.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.mall.entity.OrderConfirmEntity;

import java.util.List;

/**
 * The goods of an order preview. For good type "14" the price is shown without "￥", as on the
 * rest of the confirm screen.
 */
public class OrderConfirmAdapter extends BaseQuickAdapter<OrderConfirmEntity.GoodsBean, BaseViewHolder> {
    /**
     * The order's good type as text; only the value "14" changes what convert shows.
     */
    private final String goodType;

    public OrderConfirmAdapter(List<OrderConfirmEntity.GoodsBean> data, String goodType) {
        super(R.layout.item_order_confirm, data);
        this.goodType = goodType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfirmEntity.GoodsBean item) {
        // For example, price "20" shows as "20" when goodType is "14" and as "￥20" otherwise.
        // Because "14".equals is called on the literal, a null goodType gets the "￥" form.
        String price = "14".equals(goodType) ? item.getPrice() : "￥" + item.getPrice();
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_spec, item.getSpec_title())
                .setText(R.id.tv_price, price)
                .setText(R.id.tv_num, "x" + item.getNum());
        ImageView image = helper.getView(R.id.iv_product);
        ImageLoaderHelper.getInstance().load(mContext, item.getImg_url(), image);
    }
}
