/*
 * Shows showcase products from the same SelectShopBean items as SelectShopAdapter, with title,
 * business title, price and image, but without any selection mark.
 */
package com.lm.lanyi.video.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.video.bean.SelectShopBean;

import java.util.List;

public class ShopChuangAdapter extends BaseQuickAdapter<SelectShopBean.DataDTO, BaseViewHolder> {


    public ShopChuangAdapter(List<SelectShopBean.DataDTO> data) {
        super(R.layout.item_shop_chuchuang,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectShopBean.DataDTO item) {
        helper.setText(R.id.tv_experience_top,item.getTitle())
                .setText(R.id.tv_experience_center,item.getBus_title())
                .setText(R.id.tv_experience_bottom,item.getPrice());
        ImageView img = helper.getView(R.id.iv_experience);
        ImageLoaderHelper.getInstance().load(mContext,item.getImg_url(),img);



    }

}
