/*
 * Lists products to choose from. Each row shows title, business title, price with a ￥ sign and a
 * check icon drawn from the item's select flag.
 */
package com.lm.lanyi.video.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.video.bean.SelectShopBean;

import java.util.List;

public class SelectShopAdapter extends BaseQuickAdapter<SelectShopBean.DataDTO, BaseViewHolder> {


    public SelectShopAdapter(List<SelectShopBean.DataDTO> data) {
        super(R.layout.item_select_shop,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectShopBean.DataDTO item) {
        helper.setText(R.id.tv_experience_top,item.getTitle())
                .setText(R.id.tv_experience_center,item.getBus_title())
                .setText(R.id.tv_experience_bottom,"￥"+item.getPrice());
        ImageView check = helper.getView(R.id.iv_check);
        ImageView bg = helper.getView(R.id.iv_experience);
        ImageLoaderHelper.getInstance().load(mContext,item.getImg_url(),bg);
        // The adapter only reads the select flag; the icon changes when the flag on the item is
        // changed and the row is bound again. Both icons are set so a recycled row shows no stale
        // mark.
        if (item.getSelect()){
            check.setImageResource(R.mipmap.checked);
        }else {
            check.setImageResource(R.mipmap.check);
        }


    }

}
