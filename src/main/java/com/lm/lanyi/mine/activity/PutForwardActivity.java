/*
 * Runs a screen where the user enters an amount, or a quantity when module is set, picks a bank
 * card or one of two wallet accounts through the radio group, sees a fee and submits to the
 * presenter. getInfo is sent from processLogic, from every onResume and after a successful submit.
 * getInfoSuccess then stores the bean and card list and refreshes the views, and the radio,
 * take-all and card popup handlers read that stored state. Each edit of the input asks for a fee,
 * which shouXuSuccess shows. module chooses both the labels and the type codes: "" or "1011" when
 * loading, "" or "1012" when submitting.
 */
package com.lm.lanyi.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gushenge.atools.util.AView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lm.lanyi.R;
import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.util.utilcode.util.StringUtils;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.component_base.widget.CustomPopWindow;
import com.lm.lanyi.component_base.widget.SuperDividerItemDecoration;
import com.lm.lanyi.mine.adapter.PopChooseCardAdapter;
import com.lm.lanyi.mine.bean.BankCardInfo;
import com.lm.lanyi.mine.bean.PutForwardBean;
import com.lm.lanyi.mine.bean.ShouXuBean;
import com.lm.lanyi.mine.mvp.contract.PutForwardContract;
import com.lm.lanyi.mine.mvp.presenter.PutForwardPresenter;
import com.lm.lanyi.mine.widget.CursorEditText;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qubian.mob.QbManager;
import com.qubian.mob.RewardPosition;
import com.qubian.mob.config.QbRewardVideoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as its own contract view, so presenter results come back through getInfoSuccess,
 * putForwardSuccess and shouXuSuccess on this instance.
 */
public class PutForwardActivity extends BaseMvpAcitivity<PutForwardContract.View, PutForwardContract.Presenter> implements PutForwardContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_take_money)
    CursorEditText etTakeMoney;
    @BindView(R.id.tv_take_all)
    TextView tvTakeAll;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.tv_put_forward)
    TextView tvPutForward;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.ll_choose_card)
    LinearLayout llChooseCard;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.tv_money_label)
    TextView tvMoneyLabel;
    @BindView(R.id.tv_coin_money)
    TextView tvCoinMoney;

    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_card)
    RadioButton rb_card;
    @BindView(R.id.rb_weixin)
    RadioButton rb_weixin;
    @BindView(R.id.rb_zhifubao)
    RadioButton rb_zhifubao;
    @BindView(R.id.tv_shou_xu)
    TextView tvShouXu;


    /**
     * Created on the first opening of the card popup and reused on later openings.
     */
    PopChooseCardAdapter popChooseCardAdapter;
    /**
     * Replaced by bean.getBank() on each getInfoSuccess. Because the list object changes, the
     * adapter is handed the new one with setNewData when the popup reopens.
     */
    private List<BankCardInfo> infoList;



    /**
     * A new window is built on every initCardPop, and the add and item click handlers dismiss
     * whichever one was built last.
     */
    CustomPopWindow popWindow;

    /**
     * Starts as an empty PutForwardBean in processLogic and is replaced by each info result. The
     * take-all and radio handlers read money and account data from it.
     */
    private PutForwardBean bean;

    /**
     * Inflated once. While it is null, the popup's views and adapter have not been built yet.
     */
    View contentView;
    RecyclerView rlv;
    TextView tvType;
    TextView tvAdd;
    private BasePopupView dialog;

    /**
     * Stays "0" until notifyView finds a checked card or the user picks one. It is sent with every
     * submit, whatever payType is.
     */
    private String cardId = "0";
    /**
     * Set only when a card is picked in the popup. It is put back into tvBankCard when the card
     * option is checked again.
     */
    private String cardName = "";
    /**
     * Filled by the ARouter injector. Empty selects amount mode; any other value selects quantity
     * mode and the "1011"/"1012" type codes.
     */
    @Autowired(name = "module")
    String module = "";
    @Autowired(name = "type")
    String type = "";
    /**
     * "1" and "2" follow rb_weixin and rb_zhifubao, "3" follows rb_card. It starts at "3", the
     * card option's value.
     */
    private String payType = "3";



    //视频广告
    private boolean loadAd = false;

    @Override
    public PutForwardContract.Presenter createPresenter() {
        return new PutForwardPresenter();
    }


    @Override
    protected void initWidget() {
        AView.Companion.setStatusBar(this, false, Color.parseColor("#363942"));
        // One loading popup is reused. It is shown before an ad loads and dismissed when the ad is
        // exposed or fails.
        dialog = new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .asLoading("加载中");
        titlebar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON)
                finish();
            else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                gotoActivity("/forward/BankCardListActivity");
            }
        });

        // In quantity mode type is also set to "1011" here. processLogic sets it again before the
        // first request.
        if (StringUtils.isEmpty(module)) {
            tvMoneyTitle.setText("金额");
            tvMoneyLabel.setVisibility(View.VISIBLE);
            tvCoinMoney.setVisibility(View.GONE);
        } else {
            tvMoneyTitle.setText("数量");
            tvMoneyLabel.setVisibility(View.GONE);
            tvCoinMoney.setVisibility(View.GONE);
            type = "1011";
        }
        RxTextView.textChanges(etTakeMoney)
                .debounce(500, TimeUnit.MILLISECONDS);
        RxTextView.textChanges(tvBankCard);
        // Every edit that leaves text sends a fee request with the raw text. Typing "120" asks for
        // "1", "12" and "120" in turn, and clearing the field only blanks the fee label.
        etTakeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    mPresenter.shouXu(etTakeMoney.getText().toString());
                } else {
                    tvShouXu.setText("");
                }
            }
        });
        // Taps within two seconds of a handled one are dropped. Setting the balance into the input
        // also fires the watcher above, so a fee request follows.
        RxView.clicks(tvTakeAll)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(o -> {
                    if (StringUtils.isEmpty(module)) {
                        etTakeMoney.setText(bean.getMoney());
                    } else {
                        etTakeMoney.setText(bean.getMoney());
                    }

                });
        // The card option opens the popup. The wallet options open PayMessActivity with a type
        // extra equal to payType, and onResume reloads the info on return.
        llChooseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("3".equals(payType)) {
                    initCardPop();
                } else if ("1".equals(payType)) {
                    Intent intent = new Intent(PutForwardActivity.this, PayMessActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else if ("2".equals(payType)) {
                    Intent intent = new Intent(PutForwardActivity.this, PayMessActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            }
        });
        tvPutForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With ad_switch "1", the first tap plays a reward video and disables the button
                // until it is shown, closed or fails. onRewardVerify, or a video that fails to
                // load, sets loadAd, so the user must tap again to submit. After that, ads are
                // skipped for the rest of this activity's life.
                if ("1".equals(App.getModel().getAd_switch())) {
                    if (loadAd) {
                        submitPutForward();
                    } else {
                        //播放激励视频广告
                        if (dialog != null) {
                            dialog.show();
                        }
                        tvPutForward.setClickable(false);
                        // playNow is true, so the video plays as soon as it loads, in portrait
                        // orientation.
                        loadRewardVideo(true, QbManager.Orientation.VIDEO_VERTICAL);
                    }
                } else {
                    submitPutForward();
                }

            }
        });
        // Each switch sets payType and refills the account text: wallet options from the latest
        // bean, the card option from cardName.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_weixin:
                        payType = "1";
                        tvBankCard.setHint("请上传微信账户信息");
                        tvBankCard.setText("" + bean.getWecaht().getAccount());
                        break;
                    case R.id.rb_zhifubao:
                        payType = "2";
                        tvBankCard.setHint("请上传支付宝账户信息");
                        tvBankCard.setText("" + bean.getAli().getAccount());
                        break;
                    case R.id.rb_card:
                        payType = "3";
                        tvBankCard.setHint("请选择银行账户");
                        tvBankCard.setText(cardName);
                        break;
                }
            }
        });
    }

    /**
     * Rejects a blank trimmed amount with a mode-specific toast, then a blank account text. For
     * example, input "  50 " is sent as "50". type is set to the submit code just before the
     * request.
     */
    private void submitPutForward() {
        if ("".equals(etTakeMoney.getText().toString().trim())) {
            if (StringUtils.isEmpty(module)) {
                ToastUtils.showShort("请输入金额");
            } else {
                ToastUtils.showShort("请输入数量");
            }
            return;
        }
        if ("".equals(tvBankCard.getText().toString().trim())) {
            ToastUtils.showShort("请选择账号");
            return;
        }
        if (StringUtils.isEmpty(module)) {
            type = "";
        } else {
            type = "1012";
        }
        mPresenter.putForward(module, type, etTakeMoney.getText().toString().trim(), cardId, payType);
    }

    /**
     * Sets bean and infoList to empty objects first, so handlers and notifyView have something to
     * read before the first result arrives.
     */
    @Override
    protected void processLogic() {
        bean = new PutForwardBean();
        infoList = new ArrayList<>();
        if (StringUtils.isEmpty(module)) {
            type = "";
        } else {
            type = "1011";
        }
        mPresenter.getInfo(module, type);
    }

    @Override
    public void getInfoSuccess(PutForwardBean bean) {
        // The wallet account text is refreshed here only when a wallet option is checked; the card
        // case is handled in notifyView.
        this.bean = bean;
        infoList = bean.getBank();
        if (rb_weixin.isChecked()) {
            tvBankCard.setText("" + bean.getWecaht().getAccount());
        } else if (rb_zhifubao.isChecked()) {
            tvBankCard.setText("" + bean.getAli().getAccount());
        }
        notifyView();
    }

    /**
     * 载入激励视频广告
     *
     * @param playNow 是否立即播放
     */
    private void loadRewardVideo(boolean playNow, QbManager.Orientation orientation) {
        // The user id comes from the app model. The listener callbacks below are the only places
        // that re-enable the submit button and set loadAd.
        QbManager.loadRewardVideo(new QbRewardVideoConfig.Builder()
                        .codeId("YOUR_REWARD_VIDEO_CODE_ID")
                        .userId(App.getModel().getUid())
                        //广告视频方向
                        .orientation(orientation)
                        .playNow(playNow)
                        .build(), this,
                new QbManager.RewardVideoLoadListener() {
                    // Exposure alone does not set loadAd, so closing the video before the reward
                    // callback means the next tap plays another ad.
                    @Override
                    public void onExposure(String ecpmInfo) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        //广告曝光
                        tvPutForward.setClickable(true);
                    }

                    @Override
                    public void onRewardVideoCached(RewardPosition rewardPosition) {
                        //广告素材缓存完成
                    }

                    @Override
                    public void onClose() {
                        //关闭时操作
                        tvPutForward.setClickable(true);
                    }

                    // A failure sets loadAd, so an ad that cannot load does not block submitting.
                    @Override
                    public void onFail(String eCode) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        loadAd = true;
                        tvPutForward.setClickable(true);
                    }

                    @Override
                    public void onRewardVerify() {
                        loadAd = true;
                    }
                });
    }

    /**
     * Shows the balance, then scans the card list for checked cards. Finally the note is rendered
     * as HTML, using the compact mode flag on API 24 and later and the one-argument form on older
     * versions.
     */
    private void notifyView() {
        if (StringUtils.isEmpty(module)) {
            tvMoney.setText(bean.getMoney());
        } else {
            tvMoney.setText(bean.getMoney());
        }
        // If several cards are checked, the last one wins. If none is, tvBankCard and cardId keep
        // their earlier values. The card text and the add-card prompt are shown only while the
        // card option is chosen, so a chosen wallet account stays.
        if (infoList.size() > 0) {
            for (BankCardInfo info : infoList) {
                if (info.isChecked()) {
                    if (rb_card.isChecked()) {
                        tvBankCard.setText(info.getBank_name());
                    }
                    cardId = info.get_id();
                }
            }
        } else if (rb_card.isChecked()) {
            tvBankCard.setHint("请添加银行卡");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_note.setText(Html.fromHtml(bean.getNote(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_note.setText(Html.fromHtml(bean.getNote()));
        }
    }

    @Override
    public void putForwardSuccess() {
        //重新开启请求
        if (StringUtils.isEmpty(module)) {
            type = "";
        } else {
            type = "1011";
        }
        mPresenter.getInfo(module, type);
    }

    @Override
    public void shouXuSuccess(ShouXuBean bean) {
        // Shows the two fee parts from getDd and getCc in one line.
        tvShouXu.setText("手续费:兑换券" + bean.getDd() + " 贡献值" + bean.getCc());
    }

    /**
     * Builds the popup's views, adapter and click handlers only once; later calls refresh the
     * header and the adapter data. The popup window itself is built and shown at the bottom of
     * llLayout, dimmed to 0.7, on every call.
     */
    private void initCardPop() {
        if (contentView == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose_bank_card, null);
            rlv = contentView.findViewById(R.id.rlv_card_list);
            tvType = contentView.findViewById(R.id.tv_type);
            tvAdd = contentView.findViewById(R.id.tv_add);
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the card editor with type "1" and closes the popup. onResume picks up
                    // the new card on return.
                    withValueActivity("/forward/EditBankCardActivity")
                            .withString("type", "1")
                            .navigation();
                    popWindow.dissmiss();
                }
            });
            changeState();
            rlv.setLayoutManager(new LinearLayoutManager(mActivity));
            // The adapter keeps the list reference it is given here. The else branch passes the
            // current list because getInfoSuccess may have replaced it.
            popChooseCardAdapter = new PopChooseCardAdapter(infoList);
            rlv.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(mActivity)
                    .setDividerColor(R.color.bottom_line)
                    .setOrientation(LinearLayoutManager.VERTICAL)
                    .setIsShowLastDivide(true)));
            rlv.setAdapter(popChooseCardAdapter);
            popChooseCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Marks the tapped entry as default locally and updates the adapter and the
                    // selected card. The server is not told until the next submit carries cardId.
                    infoList.get(position).setIs_def(1);
                    popChooseCardAdapter.changeState(position);
                    changeCard(position);
                    popWindow.dissmiss();
                }
            });
        } else {
            changeState();
            popChooseCardAdapter.setNewData(infoList);
        }
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.pop_bottom_anim)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(llLayout, Gravity.BOTTOM, 0, 0);
    }

    private void changeCard(int position) {
        // position indexes bean.getBank(), which is the same list infoList holds after
        // getInfoSuccess.
        cardId = bean.getBank().get(position).get_id();
        cardName = bean.getBank().get(position).getBank_name();
        tvBankCard.setText(bean.getBank().get(position).getBank_name());
    }

    /**
     * With at least one card, the header is shown and the add prompt hidden; with zero cards, the
     * header is hidden and the add prompt shown.
     */
    private void changeState() {
        tvType.setText("选择到账银行卡");
        tvType.setVisibility(infoList.size() > 0 ? View.VISIBLE : View.GONE);
        tvAdd.setVisibility(infoList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so accounts added in the opened screens appear on return. type
        // is reset first, as a refused submit leaves it at "1012".
        if (StringUtils.isEmpty(module)) {
            type = "";
        } else {
            type = "1011";
        }
        mPresenter.getInfo(module, type);
    }

    @Override
    public PutForwardContract.View createView() {
        return this;
    }

    @Override
    public int getContentId() {
        // Layout whose views PutForwardActivity_ViewBinding binds to the annotated fields.
        return R.layout.activity_put_forward;
    }
}
