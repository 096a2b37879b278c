/*
 * Shows video search results as rows of cover image, title and star count, each bound from one
 * VideoSearchBean.DataDTO in the list given to the constructor.
 */
package com.lm.lanyi.video.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.video.bean.VideoSearchBean;

import java.util.List;

public class SearchVideoAdapter extends BaseQuickAdapter<VideoSearchBean.DataDTO, BaseViewHolder> {


    public SearchVideoAdapter(List<VideoSearchBean.DataDTO> data) {
        super(R.layout.item_search_video,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoSearchBean.DataDTO item) {
        helper.setText(R.id.tv_name,item.getTitle())
                .setText(R.id.tv_size,item.getStar()+"");
        ImageView bg = helper.getView(R.id.iv_bg);
        ImageLoaderHelper.getInstance().load(mContext,item.getCover_url(),bg);

    }

}
