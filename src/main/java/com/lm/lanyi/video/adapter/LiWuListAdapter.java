/*
 * Renders LiWuListBean.DataDTO rows with title, price and a thumbnail loaded by Glide. The
 * background of the ll container marks whether the item is selected.
 */
package com.lm.lanyi.video.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.video.bean.LiWuListBean;

import java.util.List;

public class LiWuListAdapter extends BaseQuickAdapter<LiWuListBean.DataDTO, BaseViewHolder> {
    public LiWuListAdapter(List<LiWuListBean.DataDTO> data) {
        super(R.layout.item_liwu_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LiWuListBean.DataDTO item) {
        helper.setText(R.id.tv_name,item.getTitle())
                .setText(R.id.tv_price,item.getPrice());
        ImageView iv_img=helper.getView(R.id.iv_img);
        LinearLayout ll=helper.getView(R.id.ll);
        Glide.with(mContext).load(item.getThumb()).into(iv_img);

        // Selected rows get a drawable shape and unselected ones a plain colour resource;
        // setBackgroundResource accepts either. Setting a background in both branches stops
        // recycled rows from keeping an old highlight.
        if (item.getSelect()){
            ll.setBackgroundResource(R.drawable.shape_gray_8);
        }else{
            ll.setBackgroundResource(R.color.gray);
        }
    }
}
