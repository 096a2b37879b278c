/*
 * Shows one circular avatar per TongZhiBean.DataDTO.AudienceDTO in item_head, loaded by Glide from
 * the item's avatar URL. The view type is the de.hdodenhof CircleImageView, unlike the
 * component_base one used by other adapters here.
 */
package com.lm.lanyi.video.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.video.bean.TongZhiBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HeadAdapter extends BaseQuickAdapter<TongZhiBean.DataDTO.AudienceDTO, BaseViewHolder> {
    public HeadAdapter(List<TongZhiBean.DataDTO.AudienceDTO> data) {
        super(R.layout.item_head, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TongZhiBean.DataDTO.AudienceDTO item) {
        CircleImageView iv_head=helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getAvatar()).into(iv_head);
    }
}
