package com.lm.lanyi.mall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.mall.entity.ProductDetailSpecEntity;

import java.util.List;

/**
 * The specs to choose from in the spec dialog; the selected one is drawn in red.
 */
public class ProductSpecAdapter extends BaseQuickAdapter<ProductDetailSpecEntity.SpecList, BaseViewHolder> {
    /**
     * Position in the adapter's current data, not a spec id; -1 means nothing is selected.
     * setNewData does not touch it, so after the list is replaced it points at whatever spec now
     * sits at that position.
     */
    private int selected = -1;

    public ProductSpecAdapter(List<ProductDetailSpecEntity.SpecList> data) {
        super(R.layout.item_product_spec, data);
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinds every row, so the previously selected row also loses its red styling.
        notifyDataSetChanged();
    }

    public ProductDetailSpecEntity.SpecList getSelected() {
        // Out-of-range positions give null rather than throwing. For example, -1 gives null, and
        // so does 3 when only two specs are loaded.
        return selected >= 0 && selected < mData.size() ? mData.get(selected) : null;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailSpecEntity.SpecList item) {
        // The row is highlighted when the holder's adapter position equals selected: red text on a
        // light red background, otherwise grey text on the line color.
        boolean on = helper.getAdapterPosition() == selected;
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getTitle());
        title.setTextColor(mContext.getResources().getColor(on ? R.color.color_ff4546 : R.color.color_666666));
        title.setBackgroundResource(on ? R.color.color_ffecec : R.color.bottom_line);
    }
}
