package com.lm.lanyi.mall.mvp.contract;

import com.lm.lanyi.bean.JieMiMessageBean;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.mall.entity.ProductDetailEntity;
import com.lm.lanyi.mall.entity.ShopCartCountEntity;

public interface ProductDetailContract {
    interface View extends BaseContract.BaseView {
        void getData(ProductDetailEntity bean);

        void getShopCartCountSuccess(ShopCartCountEntity entity);

        /**
         * false when the server refused the change, so the box goes back.
         */
        void collectionSuccess(boolean canCollectionReq);

        void addToShopCartSuccess();

        /**
         * The invitation text to share for the current group.
         */
        void getYQMessage(String message);

        void getJieMiMessage(JieMiMessageBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Decodes a shared key into the product and group it points to.
         */
        void jieXiMessage(String key);

        /**
         * status "1" collects the product, "0" drops it.
         */
        void collection(String goods_id, String status);

        /**
         * Tells the server the reward video was watched.
         */
        void seeVideo();

        void addToShopCart(String goods_id, String spec_id, int num);

        void getShopCartCount();

        void getYaoQingMessage(String group_id);

        void getData(String goods_id, String one_id);
    }
}
