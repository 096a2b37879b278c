/*
 * Forwards the product detail screen's actions to the ShoppingCartModel singleton and hands each
 * reply to the view. Every method builds an anonymous BaseObserver that is given mView and the
 * class the reply is decoded into. The observer's onSuccess runs the view callback only while
 * mView is non-null. The presenter keeps no state of its own beyond the mView it inherits, and the
 * calls need no particular order.
 */
package com.lm.lanyi.mall.mvp.presenter;

import com.lm.lanyi.bean.GoodJiaMiBean;
import com.lm.lanyi.bean.JieMiMessageBean;
import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.mall.entity.ProductDetailEntity;
import com.lm.lanyi.mall.entity.ShopCartCountEntity;
import com.lm.lanyi.mall.mvp.contract.ProductDetailContract;
import com.lm.lanyi.mall.mvp.model.ShoppingCartModel;

/**
 * Each call is one ShoppingCartModel request; its result goes to the view while it is attached.
 */
public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.View> implements ProductDetailContract.Presenter {

    @Override
    public void jieXiMessage(String key) {
        // The key goes to the model as it is. Only mView is checked here, so the view gets the
        // bean just as the observer decoded it.
        ShoppingCartModel.getInstance().jieXiMessage(key, new BaseObserver<BaseResponse, JieMiMessageBean>(mView, JieMiMessageBean.class) {
            @Override
            protected void onSuccess(JieMiMessageBean bean) {
                if (mView != null) {
                    mView.getJieMiMessage(bean);
                }
            }
        });
    }

    /**
     * A refused change reports false, so the view puts the box back.
     */
    @Override
    public void collection(String goods_id, String status) {
        // Both outcomes reach collectionSuccess, so the view can settle the toggle whether the
        // server accepted the change or not.
        ShoppingCartModel.getInstance().collection(goods_id, status, new BaseObserver<BaseResponse, Object>(mView, Object.class) {
            @Override
            protected void onSuccess(Object data) {
                if (mView != null) {
                    mView.collectionSuccess(true);
                }
            }

            // onFailed is overridden only here. The other requests in this class tell the view
            // nothing when they fail.
            @Override
            protected void onFailed() {
                if (mView != null) {
                    mView.collectionSuccess(false);
                }
            }
        });
    }

    @Override
    public void seeVideo() {
        // onSuccess is empty, so only the request itself matters to this screen. The reply is
        // dropped.
        ShoppingCartModel.getInstance().seeVideo(new BaseObserver<BaseResponse, Object>(mView, Object.class) {
            @Override
            protected void onSuccess(Object data) {
            }
        });
    }

    @Override
    public void addToShopCart(String goods_id, String spec_id, int num) {
        // The view is told only that the add worked. The new cart count must be fetched separately
        // through getShopCartCount.
        ShoppingCartModel.getInstance().addShopCart(goods_id, spec_id, num, new BaseObserver<BaseResponse, Object>(mView, Object.class) {
            @Override
            protected void onSuccess(Object data) {
                if (mView != null) {
                    mView.addToShopCartSuccess();
                }
            }
        });
    }

    @Override
    public void getShopCartCount() {
        ShoppingCartModel.getInstance().shopCartCount(new BaseObserver<BaseResponse, ShopCartCountEntity>(mView, ShopCartCountEntity.class) {
            @Override
            protected void onSuccess(ShopCartCountEntity entity) {
                // A null entity is skipped, so the view never receives an empty count.
                if (mView != null && entity != null) {
                    mView.getShopCartCountSuccess(entity);
                }
            }
        });
    }

    @Override
    public void getYaoQingMessage(String group_id) {
        ShoppingCartModel.getInstance().yaoQingMessage(group_id, new BaseObserver<BaseResponse, GoodJiaMiBean>(mView, GoodJiaMiBean.class) {
            @Override
            protected void onSuccess(GoodJiaMiBean bean) {
                if (mView != null && bean != null) {
                    // Only the bean's string goes on to the view, not the bean itself.
                    mView.getYQMessage(bean.getStr());
                }
            }
        });
    }

    @Override
    public void getData(String goods_id, String one_id) {
        // A null entity is skipped, so getData on the view always receives a real
        // ProductDetailEntity.
        ShoppingCartModel.getInstance().productDetail(goods_id, one_id, new BaseObserver<BaseResponse, ProductDetailEntity>(mView, ProductDetailEntity.class) {
            @Override
            protected void onSuccess(ProductDetailEntity entity) {
                if (mView != null && entity != null) {
                    mView.getData(entity);
                }
            }
        });
    }
}
