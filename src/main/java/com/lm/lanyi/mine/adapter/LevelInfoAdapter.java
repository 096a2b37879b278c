package com.lm.lanyi.mine.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.mine.bean.LevelInfoBean;

import java.util.List;

/**
 * Binds one level row from a LevelInfoBean.Data item into the item_level_info layout.
 */
public class LevelInfoAdapter extends BaseQuickAdapter<LevelInfoBean.Data, BaseViewHolder> {
    public LevelInfoAdapter(@Nullable List<LevelInfoBean.Data> data) {
        super(R.layout.item_level_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LevelInfoBean.Data item) {
        // An is_def of 1 marks the highlighted level. Its reward text turns red here, and below
        // its row gets the pale background; other rows get a clear one, as a recycled row may
        // carry the pale one.
        helper.setText(R.id.tv_item_level, item.getLevel()).setText(R.id.tv_item_dj_name, item.getTitle())
                .setText(R.id.tv_item_level_reward, item.getPercent())
                .setTextColor(R.id.tv_item_level_reward, item.getIs_def() == 1 ? mContext.getResources().getColor(R.color.color_fssf4546) : mContext.getResources().getColor(R.color.content_text));
        ImageLoaderHelper.getInstance().load(mContext, item.getImg_url(), helper.getView(R.id.tv_item_level_icon));
        if (item.getIs_def() == 1){
            helper.setBackgroundColor(R.id.ll_item_level_info,mContext.getResources().getColor(R.color.color_ffecec));
        }else {
            helper.setBackgroundColor(R.id.ll_item_level_info, Color.TRANSPARENT);
        }
    }
}
