/*
 * Binds the withdrawal form's views with ButterKnife field injection and makes every title bar
 * action close the screen. processLogic is empty, so the bound views show only what the layout
 * itself sets.
 */
package com.lm.lanyi.mine.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvc.BaseMvcAcitivity;
import com.lm.lanyi.mine.widget.CursorEditText;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

/**
 * Withdrawal to an Alipay account: the balance, the amount, the account and its holder's name.
 */
public class PutAliActivity extends BaseMvcAcitivity {
    @BindView(R.id.title_bar_ali)
    CommonTitleBar titleBarAli;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_coin_money)
    TextView tvCoinMoney;
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.tv_money_label)
    TextView tvMoneyLabel;
    @BindView(R.id.et_take_money)
    CursorEditText etTakeMoney;
    @BindView(R.id.tv_take_all)
    TextView tvTakeAll;
    @BindView(R.id.tv_ali_account)
    EditText tvAliAccount;
    @BindView(R.id.tv_ali_name)
    EditText tvAliName;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_put_forward)
    TextView tvPutForward;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    @Override
    public int getContentId() {
        // Every @BindView id above must exist in this layout, since ButterKnife's required
        // bindings throw when one is missing.
        return R.layout.activity_put_ali;
    }

    @Override
    protected void initWidget() {
        // The lambda ignores view, action and extra, so any title bar event finishes the activity.
        titleBarAli.setListener((view, action, extra) -> finish());
    }

    @Override
    protected void processLogic() {
    }
}
