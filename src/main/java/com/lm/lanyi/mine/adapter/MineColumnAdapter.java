/*
 * Fills one grid cell per MineColumnBean with its title and an icon, as the nested grid of
 * MineAdapter's type 4 section uses it.
 */
package com.lm.lanyi.mine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.component_base.util.utilcode.util.StringUtils;
import com.lm.lanyi.mine.bean.MineColumnBean;

import java.util.List;

public class MineColumnAdapter extends BaseQuickAdapter<MineColumnBean, BaseViewHolder> {
    public MineColumnAdapter(@Nullable List<MineColumnBean> data) {
        super(R.layout.item_mine_content_other_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineColumnBean item) {
        helper.setText(R.id.tv_order_item, item.getTitle());
        // An empty or null img_url falls back to a local image whose id is parsed from
        // getIconImge. That value must then be a decimal integer, or Integer.valueOf throws
        // NumberFormatException. Otherwise the URL is loaded.
        if (StringUtils.isEmpty(item.getImg_url())) {
            ImageLoaderHelper.getInstance().load(mContext, Integer.valueOf(item.getIconImge()), helper.getView(R.id.iv_order_item));
        } else {
            ImageLoaderHelper.getInstance().load(mContext, item.getImg_url(), helper.getView(R.id.iv_order_item));
        }
    }

}
