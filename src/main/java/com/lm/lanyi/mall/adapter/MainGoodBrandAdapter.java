/*
 * Shows brand tiles as a title and an image. Tapping the image opens ProductSearchActivity with
 * the brand's id in the "brand" extra.
 */
package com.lm.lanyi.mall.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.bean.MainMessBean;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.mall.activity.ProductSearchActivity;

import java.util.List;

public class MainGoodBrandAdapter extends BaseQuickAdapter<MainMessBean.BrandListBean, BaseViewHolder> {

    public MainGoodBrandAdapter(List<MainMessBean.BrandListBean> data) {
        super(R.layout.item_main_good_brand, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MainMessBean.BrandListBean item) {
        ImageView imag = helper.getView(R.id.iv_bottom);
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.title);
        ImageLoaderHelper.getInstance().load(mContext,item.img_url,imag);
        // Only the image is clickable, not the title. The listener is rebound on every convert, so
        // it captures the id of the current item.
        imag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ProductSearchActivity.class).putExtra("brand", item.id));
            }
        });

    }
}
