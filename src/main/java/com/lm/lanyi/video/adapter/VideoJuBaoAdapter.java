/*
 * Lists report reasons; each row shows the reason text and a check icon drawn from the item's
 * select flag.
 */
package com.lm.lanyi.video.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.video.bean.JuBaoListBean;

import java.util.List;

public class VideoJuBaoAdapter extends BaseQuickAdapter<JuBaoListBean.DataDTO, BaseViewHolder> {


    public VideoJuBaoAdapter(List<JuBaoListBean.DataDTO> data) {
        super(R.layout.item_video_jubao,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JuBaoListBean.DataDTO item) {
        helper.setText(R.id.tv_name,item.getReason());
        ImageView check = helper.getView(R.id.iv_select);
        // Setting both icons keeps a recycled row from showing the previous item's mark. Nothing
        // here changes the flag, so the row must be rebound to show a new choice.
        if (item.getSelect()){
            check.setImageResource(R.mipmap.checked);
        }else {
            check.setImageResource(R.mipmap.check);
        }

    }

}
