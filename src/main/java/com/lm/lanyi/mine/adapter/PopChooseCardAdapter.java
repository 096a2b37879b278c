package com.lm.lanyi.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.mine.bean.BankCardInfo;

import java.util.List;

/**
 * The bank cards to withdraw to; the chosen one shows a ticked radio.
 */
public class PopChooseCardAdapter extends BaseQuickAdapter<BankCardInfo, BaseViewHolder> {
    public PopChooseCardAdapter(List<BankCardInfo> data) {
        super(R.layout.item_pop_choose_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardInfo item) {
        helper.setText(R.id.tv_bank_name, item.getBank_name());
        ImageView check = helper.getView(R.id.iv_check);
        check.setImageResource(item.isChecked() ? R.mipmap.icon_radio_ok : R.mipmap.icon_radio);
    }

    /**
     * Makes the card at pos the only chosen one.
     */
    public void changeState(int pos) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setIs_def(i == pos ? 1 : 0);
        }
        notifyDataSetChanged();
    }
}
