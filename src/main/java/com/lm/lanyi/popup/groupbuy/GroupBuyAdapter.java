package com.lm.lanyi.popup.groupbuy;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.mall.entity.ProductDetailGroup;

import java.util.List;

/**
 * Open group buys: who started each and how many buyers it still needs. A row tap is the
 * caller's (join that group).
 */
public class GroupBuyAdapter extends BaseQuickAdapter<ProductDetailGroup.ListBean, BaseViewHolder> {

    public GroupBuyAdapter(List<ProductDetailGroup.ListBean> data) {
        super(R.layout.item_group_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailGroup.ListBean item) {
        helper.setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_need, "还差" + item.getNeed_num() + "人拼成");
        ImageView avatar = helper.getView(R.id.iv_avatar);
        ImageLoaderHelper.getInstance().load(mContext, item.getAvatar(), avatar);
    }
}
