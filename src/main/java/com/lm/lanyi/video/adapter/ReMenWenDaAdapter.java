/*
 * Shows each ReMenMessBean.QuestionDTO as a question in tv_wen with its answer in tv_da; rows have
 * no click handling here.
 */
package com.lm.lanyi.video.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.video.bean.ReMenMessBean;

import java.util.List;

public class ReMenWenDaAdapter extends BaseQuickAdapter<ReMenMessBean.QuestionDTO, BaseViewHolder> {
    public ReMenWenDaAdapter(List<ReMenMessBean.QuestionDTO> data) {
        super(R.layout.item_remen_wenda, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReMenMessBean.QuestionDTO item) {

        helper.setText(R.id.tv_wen,item.getQuestion())
                .setText(R.id.tv_da,item.getAnswer());
    }
}
