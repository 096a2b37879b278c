/*
 * Renders points-store products with their title, stock, sales count, points price and image, and
 * opens the product detail screen when a row's root view is tapped.
 */
package com.lm.lanyi.mall.adapter;

import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.mall.entity.JiFenListEntity;

import java.util.List;

public class JiFenProductAdapter extends BaseQuickAdapter<JiFenListEntity.DataBean, BaseViewHolder> {
    public JiFenProductAdapter(int layoutResId, List<JiFenListEntity.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Uses the built-in points item layout. The other constructor lets a caller supply a layout,
     * which must contain the same view ids.
     */
    public JiFenProductAdapter(List<JiFenListEntity.DataBean> data) {
        super(R.layout.fragment_jifen_item_self_operated, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenListEntity.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_xianliang, item.getStock())
                .setText(R.id.tv_yiling, item.getSales_nums())
                .setText(R.id.tv_jifen, item.getSugar());
        ImageView productImage = helper.getView(R.id.iv_product);
        ImageLoaderHelper.getInstance().load(mContext, item.getImg_url(), productImage);
        // The listener is set again on every bind, so a recycled row carries the id of the item it
        // now shows.
        helper.getView(R.id.rootView).setOnClickListener(view -> {
            ARouter.getInstance().build("/mall/ProductDetailActivity")
                    .withString("product_id", item.get_id())
                    .navigation();
        });
    }

}
