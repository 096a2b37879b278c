package com.lm.lanyi.mine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.mine.bean.MerchantEntryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of selectable categories. The ids of checked items are kept in stringList, and the whole
 * list is handed to the getCatory callback.
 */
public class MerchantEntryAdapter extends BaseQuickAdapter<MerchantEntryBean.Category,BaseViewHolder> {
    private int pos = -1;
    private List<String> stringList;private getCatory getCatory;

    public interface getCatory{
        void getCategory(List<String> stringList);
    }

    public MerchantEntryAdapter(@Nullable List<MerchantEntryBean.Category> data,getCatory getCatogory) {
        super(R.layout.activity_merchant_entry_item4_child, data);
        this.getCatory = getCatogory;
        stringList = new ArrayList<>();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MerchantEntryBean.Category item) {
        // Only the row at pos flips its check state, and only the first time that row is bound
        // after the tap: pos is then cleared. Its id is then added to or removed from stringList
        // to match.
        if (pos == helper.getAdapterPosition()){
            pos = -1;
            item.setCheck(!item.isCheck());
            if (item.isCheck()){
                stringList.add(item.get_id());
            }else {
                stringList.remove(item.get_id());
            }
        }
        // This runs on every bind, so the callback receives the same list once per bound row on
        // each refresh.
        getCatory.getCategory(stringList);
        helper.setText(R.id.tv_service_name,item.getTitle()).setTextColor(R.id.tv_service_name,item.isCheck() ? mContext.getResources().getColor(R.color.color_ff4546): mContext.getResources().getColor(R.color.black));
        helper.getView(R.id.tv_service_name).setBackground(item.isCheck() ? mContext.getResources().getDrawable(R.drawable.bg_color_fssf4546_line) : mContext.getResources().getDrawable(R.drawable.bg_color_eeeeee));
    }

    /**
     * Stores the tapped position, then rebinds every row so the toggle in convert runs once for it.
     */
    public void changeState(int pos){
        this.pos = pos;
        this.notifyDataSetChanged();
    }
}
