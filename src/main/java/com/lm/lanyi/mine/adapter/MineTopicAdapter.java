/*
 * Binds each MineColumnBean to an item_mine_topic_item row, setting the title text and handing the
 * image URL to ImageLoaderHelper.
 */
package com.lm.lanyi.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.mine.bean.MineColumnBean;

import java.util.List;

/**
 * The topic cards at the top of the mine page: a picture and a title.
 */
public class MineTopicAdapter extends BaseQuickAdapter<MineColumnBean, BaseViewHolder> {
    public MineTopicAdapter(List<MineColumnBean> data) {
        // The list is handed to the base adapter, which uses it as its data.
        super(R.layout.item_mine_topic_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineColumnBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The image view comes from the row's holder, and mContext is supplied by
        // BaseQuickAdapter.
        ImageLoaderHelper.getInstance().load(mContext, item.getImg_url(), helper.getView(R.id.iv_img));
    }
}
