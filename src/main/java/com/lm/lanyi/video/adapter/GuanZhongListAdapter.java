/*
 * Renders a ranked list of GuanZhongListBean.DataDTO rows. Each row shows its rank, nick name,
 * gift price and a circular avatar loaded by Glide.
 */
package com.lm.lanyi.video.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.widget.CircleImageView.CircleImageView;
import com.lm.lanyi.video.bean.GuanZhongListBean;

import java.util.List;

public class GuanZhongListAdapter extends BaseQuickAdapter<GuanZhongListBean.DataDTO, BaseViewHolder> {
    public GuanZhongListAdapter(List<GuanZhongListBean.DataDTO> data) {
        super(R.layout.item_guanzhong_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GuanZhongListBean.DataDTO item) {

        // Rank is the layout position plus one, so the first row shows "1". The adapter does not
        // sort, so ranks follow the list's order. Numbers are turned into strings with + ""
        // because an int argument would select the overload that treats it as a string resource
        // id.
        helper.setText(R.id.tv_num, (helper.getLayoutPosition() + 1) + "")
                .setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_size, item.getGift_price() + "");

        CircleImageView iv_head = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getAvatar()).into(iv_head);


    }
}
