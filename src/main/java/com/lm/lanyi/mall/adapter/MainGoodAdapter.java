/*
 * Renders mall product cards with a name, the current price, a struck-through original price and
 * an image. Tapping the card opens product detail, while the cart icon is only registered as a
 * child-click target.
 */
package com.lm.lanyi.mall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.bean.GoodListBean;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.component_base.util.utilcode.util.SpanUtils;

import java.util.List;

public class MainGoodAdapter extends BaseQuickAdapter<GoodListBean.DataBean, BaseViewHolder> {

    public MainGoodAdapter(List<GoodListBean.DataBean> data) {
        super(R.layout.fragment_mall_item_self_operated, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean.DataBean item) {
        helper.setText(R.id.tv_product_name, item.getTitle())
                .setText(R.id.tv_current_price, item.getPrice())
                .addOnClickListener(R.id.iv_item_shopping);
        TextView originPrice = helper.getView(R.id.tv_old_price);
        // SpanUtils builds a spanned string, so only the original price is drawn with a line
        // through it.
        originPrice.setText(new SpanUtils()
                .append(item.getOriginal_price())
                .setStrikethrough()
                .create());

        ImageView productImage = helper.getView(R.id.iv_product);
        ImageLoaderHelper.getInstance().load(mContext, item.getImg_url(), productImage);
        helper.getView(R.id.rootView).setOnClickListener(view -> {
            ARouter.getInstance().build("/mall/ProductDetailActivity")
                    .withString("product_id", item.get_id())
                    .navigation();
        });

    }
}
