/*
 * Binds each buyer review to one item_product_evaluate row: nick name, creation time and text are
 * set as the server sent them, and the avatar is loaded into iv_avatar through ImageLoaderHelper.
 */
package com.lm.lanyi.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.mall.entity.EvaluationEntity;

import java.util.List;

/**
 * Buyers' reviews of a product.
 */
public class ProductEvaluateAdapter extends BaseQuickAdapter<EvaluationEntity.EvaluationData, BaseViewHolder> {

    public ProductEvaluateAdapter(List<EvaluationEntity.EvaluationData> data) {
        super(R.layout.item_product_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationEntity.EvaluationData item) {
        // create_time is shown as raw text; no date parsing or formatting happens here.
        helper.setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_content, item.getContent());
        ImageView avatar = helper.getView(R.id.iv_avatar);
        ImageLoaderHelper.getInstance().load(mContext, item.getAvatar(), avatar);
    }
}
