/*
 * Renders shop tabs whose look follows each bean's select flag. The selected tab shows the
 * indicator image and dark text at size 20, while the others hide the image and use grey text at
 * 15. convert only reads the flags, so changing the selection needs the flags updated and the
 * adapter refreshed.
 */
package com.lm.lanyi.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.bean.MainMessBean;

import java.util.List;

public class MainGoodTypeAdapter extends BaseQuickAdapter<MainMessBean.AppShopBean, BaseViewHolder> {

    public MainGoodTypeAdapter(List<MainMessBean.AppShopBean> data) {
        super(R.layout.item_main_good_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMessBean.AppShopBean item) {
        ImageView imag = helper.getView(R.id.iv_bottom);
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getTitle());
        if (item.getSelect()) {
            imag.setVisibility(View.VISIBLE);
            title.setTextColor(mContext.getResources().getColor(R.color.color_111111));
            // With one argument, setTextSize uses scaled pixels, so both sizes follow the user's
            // font scale.
            title.setTextSize(20);
        } else {
            imag.setVisibility(View.GONE);
            title.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            title.setTextSize(15);
        }
    }
}
