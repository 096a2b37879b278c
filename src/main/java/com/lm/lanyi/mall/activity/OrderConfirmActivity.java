/*
 * Order confirmation screen in an MVP setup. processLogic uses the "from" value, and for buy-now
 * also one_id and the goods type, to pick one presenter preview request. The presenter hands the
 * result to getData, which fills the address, shop, goods list, prices and the three deduction
 * options. Tapping pay reads which deduction box is checked and sends the matching submit request.
 * The presenter then calls submitOrder or submitOrder1, and these either request a ready-pay or
 * open a payment screen. The listeners, click handler and callbacks share state through
 * mConfirmEntity, use_type and the name, mobile and address fields.
 */
package com.lm.lanyi.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.component_base.widget.RoundImageView.RoundImageView;
import com.lm.lanyi.mall.adapter.OrderConfirmAdapter;
import com.lm.lanyi.mall.entity.OrderConfirmEntity;
import com.lm.lanyi.mall.entity.OrderSubmitResultEntity;
import com.lm.lanyi.mall.entity.ShopGoodsEntity;
import com.lm.lanyi.mall.mvp.contract.OrderConfirmContract;
import com.lm.lanyi.mall.mvp.presenter.OrderConfirmPresenter;
import com.lm.lanyi.mall.popup.PopupFreight;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends BaseMvpAcitivity<OrderConfirmContract.View, OrderConfirmContract.Presenter> implements OrderConfirmContract.View {

    @BindView(R.id.rootView)
    LinearLayout mLinearLayout;
    @BindView(R.id.title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.card_address)
    CardView mCardAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_contact)
    TextView mTvContact;

    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.et_message)
    EditText mEtMessage;
    @BindView(R.id.iv_shop)
    RoundImageView mIvShop;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_show_price)
    TextView mTvShowPrice;
    @BindView(R.id.btn_sjy)
    CheckBox mBtnSjy;
    @BindView(R.id.tv_pay)
    TextView mTvconfirm;
    @BindView(R.id.iv_no_address)
    ImageView mIvNoAddress;
    @BindView(R.id.tv_sjy_description)
    TextView mTvSjyDescription;
    @BindView(R.id.rl_use_coin)
    RelativeLayout mRlUseCoin;

    /**
     * When this is non-null, processLogic and the cart submit read "from" and their ids from it
     * rather than from the Intent extras.
     */
    Bundle jumpBundle;

    String jumpPath;

    String mGoods_id;

    String mSpec_id;

    String mNum;

    String mGroup_id;

    String one_id;

    String good_type;

    private OrderConfirmAdapter mAdapter;


    /**
     * Holds "BuyNow" or "ShoppingCart", and that choice picks both the preview request and the
     * submit request. Any other value, or null, sends no preview request.
     */
    private String mFrom;
    /**
     * name, mobile and address are first filled by getData from the preview's address. A result
     * from the address screens overwrites them, and every submit call sends them.
     */
    private String name;
    private String mobile;
    private String address;
    /**
     * Holds 0 when no deduction applies, or 1, 2 or 3 for the coin, sugar or balance box.
     */
    private int use_type = 0;
    /**
     * Stays null until getData runs. The checkbox listeners and the freight click test it before
     * they read any prices.
     */
    private OrderConfirmEntity mConfirmEntity;

    @BindView(R.id.btn_suger)
    CheckBox btn_suger;
    @BindView(R.id.btn_yue)
    CheckBox btn_yue;
    @BindView(R.id.rl_use_sugar)
    RelativeLayout rl_use_sugar;

    @BindView(R.id.tv_suger_description)
    TextView tv_suger_description;

    @BindView(R.id.tv_yue_description)
    TextView tv_yue_description;
    @BindView(R.id.rl_use_yue)
    LinearLayout rl_use_yue;


    @Override
    protected void initWidget() {

        // Any title bar action, whatever its kind, closes the screen.
        mTitleBar.setListener((view, action, extra) -> finish());

        // The three deduction boxes are mutually exclusive. use_type is 1, 2 or 3 for the checked
        // box and 0 for none. Unchecking a sibling fires that sibling's listener, which sets
        // use_type back to 0, so use_type can read 0 while a box is checked. The pay click
        // therefore derives it again from the boxes. A box checked before getData has run is
        // unchecked again, since there is no price to show yet.
        mBtnSjy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mConfirmEntity == null) { buttonView.setChecked(false); return; }
            use_type = isChecked ? 1 : 0;
            if(isChecked) {
                btn_suger.setChecked(false);
                btn_yue.setChecked(false);
            }
            // This runs after the siblings are unchecked, so the checked box's price is the one
            // left on screen.
            mTvShowPrice.setText(isChecked ? mConfirmEntity.getUse_coin_price(): mConfirmEntity.getNo_use_coin_price() );
        });

        btn_suger.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mConfirmEntity == null) { buttonView.setChecked(false); return; }
            use_type = isChecked ? 2 : 0;
            if(isChecked) {
                mBtnSjy.setChecked(false);
                btn_yue.setChecked(false);
            }
            mTvShowPrice.setText(isChecked ? mConfirmEntity.getUse_sugar_price(): mConfirmEntity.getNo_use_coin_price() );
        });

        btn_yue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mConfirmEntity == null) { buttonView.setChecked(false); return; }
                use_type = isChecked ? 3 : 0;
                if(isChecked) {
                    mBtnSjy.setChecked(false);
                    btn_suger.setChecked(false);
                }
                mTvShowPrice.setText(isChecked ? mConfirmEntity.getUse_money_price(): mConfirmEntity.getNo_use_coin_price() );
                Log.e("aaaaaa",isChecked+"---");
                // Both texts show the available balance and the deduction amount. Only the wording
                // changes, depending on whether the box is checked.
                if(isChecked){
                    String yue = "当前可用余额:"+mConfirmEntity.getUse_money()+"，已抵扣￥"+mConfirmEntity.getMoney_money();
                    tv_yue_description.setText(yue);
                }else
                {
                    String yue = "当前可用余额:"+mConfirmEntity.getUse_money()+"，是否抵扣￥"+mConfirmEntity.getMoney_money();
                    tv_yue_description.setText(yue);
                }
            }
        });
        // The adapter receives good_type as it stands when initWidget runs.
        initAdapter();
    }





    @Override
    protected void processLogic() {
        // A bundle's "from" is used in preference to the Intent's own "from" extra.
        if (jumpBundle != null) {
            mFrom = jumpBundle.getString("from");
        } else {
            mFrom = getIntent().getStringExtra("from");
        }

        // With no "from" value, no request goes out and the screen keeps its empty layout.
        if (mFrom == null) return;
        switch (mFrom) {
            case "BuyNow":
                // In the bundle path the ids come from the bundle. A null group id means a plain
                // buy-now, and otherwise a group buy is requested.
                if (jumpBundle != null) {
                    mGoods_id = jumpBundle.getString("goods_id");
                    mSpec_id = jumpBundle.getString("spec_id");
                    mNum = jumpBundle.getString("num");
                    mGroup_id = jumpBundle.getString("group_id");
                    if (mGroup_id == null){
                        mPresenter.getBuyNowData(mGoods_id, mSpec_id, mNum);
                    }else{
                        mPresenter.getGroupBuy(mGoods_id, mSpec_id, mGroup_id, mNum);
                    }
                } else {
                    // Without a bundle, the goods, spec and num values are the injected fields,
                    // while one_id and goodtype are read again from the extras. A non-empty one_id
                    // wins over any goodtype: one_id "5" with goodtype "14" calls getBuyNowDataYi.
                    one_id = getIntent().getExtras().getString("one_id");
                    good_type = getIntent().getExtras().getString("goodtype");
                    if(!TextUtils.isEmpty(one_id)){
                        mPresenter.getBuyNowDataYi(mGoods_id, mSpec_id, mNum,one_id);
                    }else if(!TextUtils.isEmpty(good_type)&&"8".equals(good_type)){
                        mPresenter.getBuyNowDataMianFei(mGoods_id, mSpec_id, mNum);
                    }else if("11".equals(good_type)||"12".equals(good_type)) {
                        mPresenter.getHyBuy(mGoods_id, mSpec_id, mNum);
                    }else if("13".equals(good_type)) {
                        mPresenter.getBaoDanBuy(mGoods_id, mSpec_id, mNum);
                    }else if("14".equals(good_type)) {
                        mPresenter.getZhuBaoBuy(mGoods_id, mSpec_id, mNum);
                    }else {
                        // This fallback tests the injected mGroup_id, which the bundle branch
                        // above never set in this path.
                        if (mGroup_id == null){
                            mPresenter.getBuyNowData(mGoods_id, mSpec_id, mNum);
                        }else{
                            mPresenter.getGroupBuy(mGoods_id, mSpec_id, mGroup_id, mNum);
                        }
                    }
                }
                break;
            case "ShoppingCart":
                String str = null;
                if (jumpBundle != null) {
                    str = jumpBundle.getString("data");
                } else {
                    str = getIntent().getStringExtra("data");
                }

                // Gson parses the "data" JSON as a raw List, so JSON objects become maps. The
                // presenter receives the list exactly as parsed.
                List datas = new GsonBuilder().create().fromJson(str, List.class);
                mPresenter.onBalance(datas);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public OrderConfirmContract.Presenter createPresenter() {
        return new OrderConfirmPresenter();
    }

    @Override
    public OrderConfirmContract.View createView() {
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_mall_payment_order_confirm;
    }

    private void initAdapter() {
        // The list is a vertical LinearLayoutManager, and setHasFixedSize lets the RecyclerView
        // skip re-measuring itself on item changes.
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvList.setHasFixedSize(true);
        mAdapter = new OrderConfirmAdapter(new ArrayList<>(),good_type);
        mRvList.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_no_address, R.id.rl_address, R.id.rl_freight, R.id.tv_pay})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_no_address:
                // Request codes 10004 here and 10003 below are the ones onActivityResult checks
                // before it takes the returned address.
                ARouter.getInstance().build("/adr/AdrAddActivity").withString("from", "from_order").navigation(mActivity, 10004);
                break;
            case R.id.rl_address:
                ARouter.getInstance().build("/mine/AdrListActivity").withString("from", "from_order").navigation(mActivity, 10003);
                break;
            case R.id.rl_freight:
                // The freight popup opens only once the preview has come with at least one
                // dispatch entry.
                if (mConfirmEntity == null || mConfirmEntity.getDispatch_detail().size() <= 0) return;
                PopupFreight popupFreight = new PopupFreight(mActivity, mConfirmEntity.getDispatch_detail(), mLinearLayout);
                popupFreight.showPopup();
                break;
            case R.id.tv_pay:
                // Checks the boxes in coin, sugar, balance order and takes the first checked one.
                if(mBtnSjy.isChecked()){
                    use_type=1;
                }else if(btn_suger.isChecked()){
                    use_type=2;
                }else if(btn_yue.isChecked()){
                    use_type=3;
                }else
                {
                    use_type=0;
                }
                // The branching mirrors processLogic, except that goodtype "14" is tested before
                // one_id here.
                switch (mFrom){
                    case "BuyNow":
                        // Only product id, spec id and quantity are set, all taken from the
                        // injected or bundle-read fields.
                        ShopGoodsEntity entity =  new ShopGoodsEntity();
                        entity.setProduct_id(mGoods_id);
                        entity.setSpec_id(mSpec_id);
                        entity.setProduct_num(mNum);

                        if("14".equals(good_type)) {
                            mPresenter.onBuyNowZhuBaoOrderSubmit(name, address, mobile, entity, use_type, mEtMessage.getText().toString());
                        }else{

                            if(!TextUtils.isEmpty(one_id)){
                                mPresenter.onBuyNowOrderSubmitYi(name, address, mobile, entity, use_type, mEtMessage.getText().toString(),mGroup_id,one_id, ()->{});
                            }else if(!TextUtils.isEmpty(good_type)&&"8".equals(good_type)){
                                mPresenter.onBuyNowOrderSubmitMianFei(name, address, mobile, entity, use_type, mEtMessage.getText().toString(),mGroup_id,one_id, ()->{});
                            }else if("11".equals(good_type)||"12".equals(good_type)){
                                // This flow takes use_type as a string.
                                mPresenter.onBuyNowOrderSubmitHy(name,address,mobile,mGoods_id,mSpec_id,mNum, mEtMessage.getText().toString(), use_type+"", ()->{});
                            }else if("13".equals(good_type)){
                                mPresenter.onBuyNowBaoDanOrderSubmit(name, address, mobile, entity, use_type, mEtMessage.getText().toString());
                            }else{
                                mPresenter.onBuyNowOrderSubmit(name, address, mobile, entity, use_type, mEtMessage.getText().toString(),mGroup_id, ()->{});
                            }
                        }

                        break;
                    case "ShoppingCart":
                        // The cart data is read and parsed again from the same source processLogic
                        // used.
                        String str;
                        if (jumpBundle != null) {
                            str = jumpBundle.getString("data");
                        } else {
                            str = getIntent().getStringExtra("data");
                        }
                        List datas = new GsonBuilder().create().fromJson(str, List.class);
                        List<ShopGoodsEntity> goodsEntities = new ArrayList<>();
                        // Each element, a map after the raw parse, is turned back into JSON and
                        // read as a ShopGoodsEntity so the presenter gets typed entries.
                        Gson mGson = new GsonBuilder().enableComplexMapKeySerialization().create();
                        for (int i = 0; i < datas.size(); i++) {
                            String json = mGson.toJson(datas.get(i));
                            ShopGoodsEntity shopGoodsEntity = new GsonBuilder().create().fromJson(json, ShopGoodsEntity.class);
                            goodsEntities.add(shopGoodsEntity);
                        }
                        // Every cart submit sends the current address fields, use_type and message
                        // text together.
                        mPresenter.onShoppingCartOrderSubmit(name, address, mobile, goodsEntities, use_type, mEtMessage.getText().toString(),()->{});
                        break;
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one that carries no extras, leaves the address display and fields
        // unchanged.
        if (resultCode != RESULT_OK) return;
        Bundle bundle = data.getExtras();
        if (bundle == null) return;
        // Any OK result with extras shows the address row and hides the no-address image, whatever
        // its request code. Only codes 10003 and 10004 change the address.
        mRlAddress.setVisibility(View.VISIBLE);
        mIvNoAddress.setVisibility(View.GONE);
        if (requestCode == 10004 || requestCode == 10003) {
            name = bundle.getString("name");
            mobile = bundle.getString("mobile");
            address = bundle.getString("address");
            // The name and masked phone are joined by a tab, just as getData does.
            String str = name + "\t" + formatPhone(mobile);
            mTvContact.setText(str);
            mTvAddress.setText(address);
        }
    }

    @Override
    public void getData(OrderConfirmEntity entity) {
        // The entity is stored first. The setChecked calls below fire the listeners, and these
        // would uncheck the box again if mConfirmEntity were still null.
        mConfirmEntity = entity;
        // A switch value of "0" pre-checks the balance box. Its listener then sets use_type to 3
        // and unchecks the other two.
        if("0".equals(entity.getGroup_ali_pay_switch())){
            btn_yue.setChecked(true);
        }

        // The preview address goes into the fields that pay sends, unless a picked address
        // replaces it later.
        name = mConfirmEntity.getAddress().getName();
        address = mConfirmEntity.getAddress().getAddress();
        mobile = mConfirmEntity.getAddress().getMobile();
        // Only "1" counts as having an address. Any other value shows the add-address image
        // instead of the address row.
        if (entity.getAddress().getHas_address().equals("1")) {
            mRlAddress.setVisibility(View.VISIBLE);
            mIvNoAddress.setVisibility(View.GONE);
            String str = mConfirmEntity.getAddress().getName() + "\t" + formatPhone(mConfirmEntity.getAddress().getMobile());
            mTvContact.setText(str);
            mTvAddress.setText(mConfirmEntity.getAddress().getAddress());
        } else {
            mRlAddress.setVisibility(View.GONE);
            mIvNoAddress.setVisibility(View.VISIBLE);
        }
        ImageLoaderHelper.getInstance().load(mActivity, mConfirmEntity.getBusiness().getImg_url(), mIvShop);
        mTvShopName.setText(mConfirmEntity.getBusiness().getTitle());
        mAdapter.setNewData(mConfirmEntity.getGoods());
        mTvFreight.setText(mConfirmEntity.getDispatch_price());


        // Html.fromHtml renders the font tags as red spans around the count and subtotal.
        String totalText = "共" + "<font color='#ff4546'>" + mConfirmEntity.getGoods_total() + "</font>" + "件商品，小计" + "<font color='#ff4546'> ￥" + mConfirmEntity.getGoods_price() + "</font> 元";
        // For goodtype "14" the same text is built without the currency sign before the subtotal.
        if("14".equals(good_type)){
            totalText = "共" + "<font color='#ff4546'>" + mConfirmEntity.getGoods_total() + "</font>" + "件商品，小计" + "<font color='#ff4546'> " + mConfirmEntity.getGoods_price() + "</font> 元";
        }

        mTvTotalPrice.setText(Html.fromHtml(totalText));

        // The coin row is hidden only when can_use_coin is exactly "0" or "0.00", because these
        // are plain string comparisons. A value such as "0.0" keeps it shown.
        if(!mConfirmEntity.getCan_use_coin().equals("0")&&!mConfirmEntity.getCan_use_coin().equals("0.00")){
            String coinText = "当前可用缘分" + "<font color='#ff4546'>" + mConfirmEntity.getUse_coin() + "</font>，抵扣" + "<font color='#ff4546'> ￥" + mConfirmEntity.getCoin_money() + "</font>";
            mTvSjyDescription.setText(Html.fromHtml(coinText));
        }else{
            mRlUseCoin.setVisibility(View.GONE);
        }


        if(!mConfirmEntity.getCan_use_money().equals("0")&&!mConfirmEntity.getCan_use_money().equals("0.00")){

            // Under switch "0" the balance box stays checked and is made unclickable, so a tap
            // cannot uncheck it.
            if("0".equals(entity.getGroup_ali_pay_switch())){
                String yue = "当前可用余额:"+mConfirmEntity.getUse_money()+"，已抵扣￥"+mConfirmEntity.getMoney_money();
                tv_yue_description.setText(yue);
                btn_yue.setChecked(true);
                btn_yue.setClickable(false);
            }else
            {
                String yue = "当前可用余额:"+mConfirmEntity.getUse_money()+"，是否抵扣￥"+mConfirmEntity.getMoney_money();
                tv_yue_description.setText(yue);
                btn_yue.setClickable(true);
            }

        }else
        {
            // Hiding the balance row does not clear a check the switch may already have set on
            // btn_yue above.
            rl_use_yue.setVisibility(View.GONE);
        }

        // The sugar row uses the same "0" and "0.00" test as the coin row.
        if(!mConfirmEntity.getCan_use_sugar().equals("0")&&!mConfirmEntity.getCan_use_sugar().equals("0.00")){
            String sugarText = "当前可用签到积分" + "<font color='#ff4546'>" + mConfirmEntity.getUse_sugar() + "</font>，抵扣" + "<font color='#ff4546'> ￥" + mConfirmEntity.getSugar_money() + "</font>";
            tv_suger_description.setText(Html.fromHtml(sugarText));
        }else{
            rl_use_sugar.setVisibility(View.GONE);
        }
        // This last setText shows the no-deduction price and replaces any price a listener showed
        // during this call. Goodtype "14" shows it without the currency sign.
        if("14".equals(good_type)) {
            mTvShowPrice.setText(mConfirmEntity.getNo_use_coin_price());
        }else{
            mTvShowPrice.setText("￥" + mConfirmEntity.getNo_use_coin_price());
        }

    }

    @Override
    public void submitOrder(OrderSubmitResultEntity entity) {
        Log.e("aaaaaa","type---"+good_type+"jumpBundle--"+jumpBundle);
        // A bundle launch with a group id goes straight to getReadyPay with 3, and the screen
        // stays open.
        if(jumpBundle!=null&&mGroup_id!=null){
            mPresenter.getReadyPay(entity.getOrder_id(),3);
        }else{
            // Goodtype "3" with switch "0" also calls getReadyPay. Otherwise the payment screen
            // opens with the result and pay_status 1, and this screen finishes.
            if(!TextUtils.isEmpty(good_type)&&"3".equals(good_type)&&"0".equals(mConfirmEntity.getGroup_ali_pay_switch())){
                mPresenter.getReadyPay(entity.getOrder_id(),3);
            }else{
                ARouter.getInstance().build("/mall/mallPaymentActivity")
                        .withParcelable("submitResultEntity", entity)
                        .withInt("pay_status", 1)
                        .navigation();
                finish();
            }
        }
    }


    @Override
    public void submitOrder1(OrderSubmitResultEntity entity) {

        Log.e("aaaaaa","type1---"+good_type);

        // This follows the same branching as submitOrder, but its fallback opens the
        // mallPayment2Activity route.
        if(jumpBundle!=null&&mGroup_id!=null){
            mPresenter.getReadyPay(entity.getOrder_id(),3);
        }else{
            if(!TextUtils.isEmpty(good_type)&&"3".equals(good_type)&&"0".equals(mConfirmEntity.getGroup_ali_pay_switch())){
                mPresenter.getReadyPay(entity.getOrder_id(),3);
            }else{
                ARouter.getInstance().build("/mall/mallPayment2Activity")
                        .withParcelable("submitResultEntity", entity)
                        .withInt("pay_status", 1)
                        .navigation();
                finish();
            }
        }

    }

    /**
     * Masks the middle four digits of an 11-character number: "12345678901" becomes "123****8901".
     * Null gives an empty string, and any other length is returned unchanged.
     */
    private String formatPhone(String phone) {
        if (phone == null) return "";
        if (phone.length() != 11) return phone;
        return phone.substring(0, 3 ) + "****" + phone.substring(7, phone.length());
    }
}
