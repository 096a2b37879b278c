/*
 * Shows each ChongZhiVideoListBean.DataDTO as a price label with "元" appended, for example "30"
 * becomes "30元". The item's select flag picks the text colour and background.
 */
package com.lm.lanyi.video.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.video.bean.ChongZhiVideoListBean;

import java.util.List;

public class ChongZhiMessListAdapter extends BaseQuickAdapter<ChongZhiVideoListBean.DataDTO, BaseViewHolder> {
    public ChongZhiMessListAdapter(List<ChongZhiVideoListBean.DataDTO> data) {
        super(R.layout.item_chongzhi_liwu_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChongZhiVideoListBean.DataDTO item) {
        TextView tv_title=helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title, item.getPrice()+"元");
        // Both branches set both the colour and the background. Rows are recycled, so setting them
        // in only one branch would let a row keep the styling of the item it showed before.
        if (item.getSelect()){
            tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_title.setBackgroundResource(R.drawable.shape_gray3_5);
        }else{
            tv_title.setTextColor(mContext.getResources().getColor(R.color.a8));
            tv_title.setBackgroundResource(R.drawable.shape_grayf3_5);
        }
    }
}
