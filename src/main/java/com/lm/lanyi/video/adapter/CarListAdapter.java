/*
 * Fills each item_car_list row from a CarListBean.DataDTO: title and price as text, and the image
 * from img_url loaded by Glide into iv_head.
 */
package com.lm.lanyi.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.video.bean.CarListBean;

import java.util.List;

public class CarListAdapter extends BaseQuickAdapter<CarListBean.DataDTO, BaseViewHolder> {
    public CarListAdapter(List<CarListBean.DataDTO> data) {
        super(R.layout.item_car_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean.DataDTO item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, item.getPrice());

        ImageView iv_head = helper.getView(R.id.iv_head);
        // Glide loads asynchronously and replaces any earlier request on the same view, so a
        // recycled row does not end up with a previous item's image.
        Glide.with(mContext).load(item.getImg_url()).into(iv_head);
    }
}
