/*
 * Renders NumBean items as titled cells with a white background when selected and a gray one
 * otherwise. Selection is held in each item's flag, so the caller changes the flags and then
 * notifies the adapter.
 */
package com.lm.lanyi.video.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.bean.NumBean;

import java.util.List;

public class ReMenNumAdapter extends BaseQuickAdapter<NumBean, BaseViewHolder> {
    public ReMenNumAdapter(List<NumBean> data) {
        super(R.layout.item_remen_num, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NumBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        LinearLayout ll=helper.getView(R.id.ll);
        if (item.getSelect()){
            ll.setBackgroundResource(R.drawable.shape_white_5);
        }else{
            ll.setBackgroundResource(R.drawable.shape_gray2_5);
        }
    }
}
