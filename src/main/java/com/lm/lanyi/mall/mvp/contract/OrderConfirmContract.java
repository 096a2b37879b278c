/*
 * Declares the two sides of the order confirmation screen. The presenter fetches a preview for one
 * purchase flow and submits the order. The view receives the preview through getData and the
 * submit result through submitOrder or submitOrder1. Each buy flow has its own preview method and,
 * mostly, its own submit method.
 */
package com.lm.lanyi.mall.mvp.contract;

import com.lm.lanyi.component_base.base.callback.BaseCallback;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.mall.entity.OrderConfirmEntity;
import com.lm.lanyi.mall.entity.OrderSubmitResultEntity;
import com.lm.lanyi.mall.entity.ShopGoodsEntity;

import java.util.List;

public interface OrderConfirmContract {
    interface View extends BaseContract.BaseView {
        /**
         * Receives the order preview, whichever preview method produced it.
         */
        void getData(OrderConfirmEntity entity);

        void submitOrder(OrderSubmitResultEntity entity);

        /**
         * The result of the second submit flows (BuyNowOrderSubmit2, BuyNowOrderSubmitHy).
         */
        void submitOrder1(OrderSubmitResultEntity entity);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();

        /**
         * Preview methods take goods_id, spec_id and num as strings; the Yi variant adds oneId at
         * the end.
         */
        void getBuyNowDataMianFei(String goods_id, String spec_id, String num);

        void getBuyNowDataYi(String goods_id, String spec_id, String num, String oneId);

        void getBuyNowData(String goods_id, String spec_id, String num);

        void getBuyNowData2(String goods_id, String spec_id, String num);

        /**
         * group_id comes before num here, unlike in the other previews.
         */
        void getGroupBuy(String goods_id, String spec_id, String group_id, String num);

        void getHyBuy(String goods_id, String spec_id, String num);

        void getBaoDanBuy(String goods_id, String spec_id, String num);

        void getZhuBaoBuy(String goods_id, String spec_id, String num);

        /**
         * Previews a cart checkout from its lines rather than from one product.
         */
        void onBalance(List<ShopGoodsEntity> list);

        /**
         * use_type is an int here and in most submits; only onBuyNowOrderSubmitHy takes it as a
         * String, placed after message.
         */
        void onShoppingCartOrderSubmit(String name, String address, String mobile, List<ShopGoodsEntity> list, int use_type, String message, BaseCallback callBack);

        void onBuyNowOrderSubmit(String name, String address, String mobile, ShopGoodsEntity entity, int use_type, String message, String group_id, BaseCallback callBack);

        /**
         * The BaoDan and ZhuBao submits take no BaseCallback, unlike the other submits.
         */
        void onBuyNowBaoDanOrderSubmit(String name, String address, String mobile, ShopGoodsEntity entity, int use_type, String message);

        void onBuyNowZhuBaoOrderSubmit(String name, String address, String mobile, ShopGoodsEntity entity, int use_type, String message);

        void onBuyNowOrderSubmitYi(String name, String address, String mobile, ShopGoodsEntity entity, int use_type, String message, String group_id, String oneId, BaseCallback callBack);

        void onBuyNowOrderSubmitMianFei(String name, String address, String mobile, ShopGoodsEntity entity, int use_type, String message, String group_id, String oneId, BaseCallback callBack);

        void onBuyNowOrderSubmit2(String name, String address, String mobile, ShopGoodsEntity entity, int use_type, String message, String group_id, BaseCallback callBack);

        /**
         * Takes the product as goods_id, spec_id and num strings instead of a ShopGoodsEntity.
         */
        void onBuyNowOrderSubmitHy(String name, String address, String mobile, String goods_id, String spec_id, String num, String message, String use_type, BaseCallback callBack);

        void getReadyPay(String order_id, int type);
    }
}
