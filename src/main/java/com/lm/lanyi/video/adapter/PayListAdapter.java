/*
 * Renders ReMenOrderBean.PayDTO payment options with an icon, a title and a radio image that
 * follows the item's select flag. A balance line, the extra value prefixed with "￥", appears only
 * for items of type "3". The list shows selection but does not change it, so the caller updates
 * the flags and notifies the adapter.
 */
package com.lm.lanyi.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.video.bean.ReMenOrderBean;

import java.util.List;

public class PayListAdapter extends BaseQuickAdapter<ReMenOrderBean.PayDTO, BaseViewHolder> {
    public PayListAdapter(List<ReMenOrderBean.PayDTO> data) {
        super(R.layout.item_pay_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReMenOrderBean.PayDTO item) {
        ImageView iv_head=helper.getView(R.id.iv_head);
        ImageView iv_select=helper.getView(R.id.iv_select);
        Glide.with(mContext).load(item.getIcon()).into(iv_head);

        if (item.getSelect()){
            iv_select.setImageResource(R.mipmap.icon_radio_ok);
        }else{
            iv_select.setImageResource(R.mipmap.icon_radio);
        }

        // The balance text is set on every row, even when its container is hidden below; for
        // example an extra of "12.50" gives "￥12.50".
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_yue,"￥"+item.getExtra());

        LinearLayout ll_yue=helper.getView(R.id.ll_yue);
        // Comparing with "3".equals makes a null type hide the line instead of throwing.
        if ("3".equals(item.getType())){//余额支付
            ll_yue.setVisibility(View.VISIBLE);
        }else{
            ll_yue.setVisibility(View.GONE);
        }
    }
}
