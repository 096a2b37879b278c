/*
 * Renders GuanZhuBean.DataDTO rows with avatar, nick name, fan count and a state label chosen from
 * follow_status "0" to "3". Tapping the label only reports the row's position to the
 * OnGuanZhuListener given at construction. Any status change and refresh are left to that
 * listener, since the adapter changes no data. Tapping the avatar opens VideoPersonActivity with
 * the row's uid under "see_uid".
 */
package com.lm.lanyi.video.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.widget.CircleImageView.CircleImageView;
import com.lm.lanyi.video.VideoPersonActivity;
import com.lm.lanyi.video.bean.GuanZhuBean;

import java.util.List;

public class GuanZhuListAdapter extends BaseQuickAdapter<GuanZhuBean.DataDTO, BaseViewHolder> {
    /**
     * The label click calls this without a null check, so a listener must be passed to the
     * constructor.
     */
    OnGuanZhuListener listener;
    public GuanZhuListAdapter(List<GuanZhuBean.DataDTO> data,OnGuanZhuListener listener) {
        super(R.layout.item_guanzhu_list, data);
        this.listener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuanZhuBean.DataDTO item) {
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getAvatar()).into(iv_head);
        helper.setText(R.id.tv_name, item.getNick_name()).setText(R.id.tv_fensi, "粉丝：" + item.getFans());

        TextView tv_state=helper.getView(R.id.tv_state);
        // Statuses are compared as strings, so null or any value outside "0" to "3" sets no text.
        // The label then keeps whatever text the recycled view already had.
        if ("0".equals(item.getFollow_status())){
            tv_state.setText("关注");
        }else if ("1".equals(item.getFollow_status())){
            tv_state.setText("已关注");
        }else if ("2".equals(item.getFollow_status())){
            tv_state.setText("回关");
        }else if ("3".equals(item.getFollow_status())){
            tv_state.setText("互相关注");
        }

        tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time.
                // It therefore still points at the right row after rows above it were inserted or
                // removed without a rebind.
                listener.onGuanZhu(helper.getLayoutPosition());
            }
        });
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("see_uid",item.getUid());
                Intent intent=new Intent(mContext, VideoPersonActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Implemented by the owner of the list. It receives the adapter position and looks up the item
     * itself.
     */
    public interface OnGuanZhuListener {
        void onGuanZhu(int position);
    }
}
