/*
 * Loads order-confirmation data and submits orders for several purchase kinds, sending each
 * request through the ShoppingCartModel singleton and passing results back to the attached view.
 * Every fetch method ends in mView.getData with an OrderConfirmEntity: getData reads a bundled
 * asset, and the others call a model endpoint. Submit methods end in mView.submitOrder or
 * submitOrder1 with an OrderSubmitResultEntity, and most single-item submits build a JSONObject
 * body from the address fields plus the ShopGoodsEntity's product id, spec id and quantity.
 * getReadyPay runs on an existing order id, opens the payment result route and finishes the
 * hosting activity. The shared state is mView, inherited from BasePresenter.
 */
package com.lm.lanyi.mall.mvp.presenter;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.GsonBuilder;
import com.lm.lanyi.component_base.base.callback.BaseCallback;
import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.util.JsonUtil;
import com.lm.lanyi.mall.entity.OrderConfirmEntity;
import com.lm.lanyi.mall.entity.OrderSubmitResultEntity;
import com.lm.lanyi.mall.entity.PaymentEntity;
import com.lm.lanyi.mall.entity.ShopGoodsEntity;
import com.lm.lanyi.mall.mvp.contract.OrderConfirmContract;
import com.lm.lanyi.mall.mvp.model.ShoppingCartModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network call here gets a BaseObserver built from mView and the entity class it should
 * yield. Only onSuccess is overridden, so any other outcome is left to BaseObserver's own
 * handling.
 */
public class OrderConfirmPresenter extends BasePresenter<OrderConfirmContract.View> implements OrderConfirmContract.Presenter {
    @Override
    public void getData() {
        // Reads OrderConfirm.json as a local asset through the view's context, so no network
        // request is made and mView must already be attached.
        String json = JsonUtil.getJson(mView.getContext(), "OrderConfirm.json");
        // Gson parses the asset text straight into OrderConfirmEntity, which then goes to the same
        // getData callback the network paths use.
        OrderConfirmEntity entity = new GsonBuilder().create().fromJson(json, OrderConfirmEntity.class);
        mView.getData(entity);
    }


    @Override
    public void getBuyNowDataMianFei(String goods_id, String spec_id, String num) {
        // Same flow as getBuyNowData, but through BuyNowBalanceMianFei. Here the result reaches
        // mView.getData without a null check on mView.
        ShoppingCartModel.getInstance().BuyNowBalanceMianFei(goods_id, spec_id, num, new BaseObserver<BaseResponse, OrderConfirmEntity>(mView, OrderConfirmEntity.class) {

            @Override
            protected void onSuccess(OrderConfirmEntity result) {
                mView.getData(result);
            }
        });

    }



    @Override
    public void getBuyNowDataYi(String goods_id, String spec_id, String num, String oneId) {
        // Differs from the other buy-now fetches only by the extra oneId argument, which is
        // forwarded to BuyNowBalanceYi unchanged.
        ShoppingCartModel.getInstance().BuyNowBalanceYi(goods_id, spec_id, num, oneId, new BaseObserver<BaseResponse, OrderConfirmEntity>(mView, OrderConfirmEntity.class) {

            @Override
            protected void onSuccess(OrderConfirmEntity result) {
                mView.getData(result);
            }
        });

    }

    @Override
    public void getBuyNowData(String goods_id, String spec_id, String num) {
        // goods_id, spec_id and num are strings forwarded as given. For example, num "2" goes to
        // BuyNowBalance exactly as "2", with no parsing or range check here.
        ShoppingCartModel.getInstance().BuyNowBalance(goods_id, spec_id, num, new BaseObserver<BaseResponse, OrderConfirmEntity>(mView, OrderConfirmEntity.class) {

            @Override
            protected void onSuccess(OrderConfirmEntity result) {
                mView.getData(result);
            }
        });

    }
    @Override
    public void getBuyNowData2(String goods_id, String spec_id, String num) {
        // Same arguments as getBuyNowData, sent instead to BuyNowBalanceJiFen. The result is
        // delivered to the same getData callback.
        ShoppingCartModel.getInstance().BuyNowBalanceJiFen(goods_id, spec_id, num, new BaseObserver<BaseResponse, OrderConfirmEntity>(mView, OrderConfirmEntity.class) {

            @Override
            protected void onSuccess(OrderConfirmEntity result) {
                mView.getData(result);
            }
        });

    }
    @Override
    public void getGroupBuy(String goods_id, String spec_id, String group_id,String num) {
        // group_id is passed between spec_id and num, the same order the method receives them in.
        ShoppingCartModel.getInstance().groupBuyBalance(goods_id, spec_id, group_id,num, new BaseObserver<BaseResponse, OrderConfirmEntity>(mView, OrderConfirmEntity.class) {

            @Override
            protected void onSuccess(OrderConfirmEntity result) {
                mView.getData(result);
            }
        });

    }

    @Override
    public void getHyBuy(String goods_id, String spec_id, String num) {
        ShoppingCartModel.getInstance().hyBalance(goods_id, spec_id, num, new BaseObserver<BaseResponse, OrderConfirmEntity>(mView, OrderConfirmEntity.class) {

            @Override
            protected void onSuccess(OrderConfirmEntity result) {
                // If the view has been cleared before the response arrives, the result is dropped
                // instead of being delivered.
                if (mView!=null){
                    mView.getData(result);
                }
            }
        });

    }

    @Override
    public void getBaoDanBuy(String goods_id, String spec_id, String num) {
        // Same shape as getHyBuy, routed to baoDanOrderMess, including the null guard on mView.
        ShoppingCartModel.getInstance().baoDanOrderMess(goods_id, spec_id, num, new BaseObserver<BaseResponse, OrderConfirmEntity>(mView, OrderConfirmEntity.class) {

            @Override
            protected void onSuccess(OrderConfirmEntity result) {
                if (mView!=null){
                    mView.getData(result);
                }
            }
        });

    }

    @Override
    public void getZhuBaoBuy(String goods_id, String spec_id, String num) {
        // Same shape as getHyBuy, routed to zhuBaoOrderMess, including the null guard on mView.
        ShoppingCartModel.getInstance().zhuBaoOrderMess(goods_id, spec_id, num, new BaseObserver<BaseResponse, OrderConfirmEntity>(mView, OrderConfirmEntity.class) {

            @Override
            protected void onSuccess(OrderConfirmEntity result) {
                if (mView!=null){
                    mView.getData(result);
                }
            }
        });

    }



    @Override
    public void onBalance(List<ShopGoodsEntity> list) {
        // The whole cart item list is handed to Balance in one request, and one OrderConfirmEntity
        // comes back for the view.
        ShoppingCartModel.getInstance().Balance(list, new BaseObserver<BaseResponse, OrderConfirmEntity>(mView, OrderConfirmEntity.class) {

            @Override
            protected void onSuccess(OrderConfirmEntity result) {
                mView.getData(result);
            }
        });
    }


    @Override
    public void onShoppingCartOrderSubmit(String name, String address, String mobile, List<ShopGoodsEntity> list, int use_type, String message, final BaseCallback callBack) {
        // Unlike the single-item submits, the fields go to the model as separate arguments rather
        // than as a JSONObject built here. callBack is not used, and the result reaches the view
        // only through submitOrder.
        ShoppingCartModel.getInstance().ShoppingCartOrderSubmit(name, address, mobile, list, use_type, message, new BaseObserver<BaseResponse, OrderSubmitResultEntity>(mView, OrderSubmitResultEntity.class) {

            @Override
            protected void onSuccess(OrderSubmitResultEntity result) {
                if (mView!=null){
                    mView.submitOrder(result);
                }
            }
        });
    }

    @Override
    public void onBuyNowOrderSubmit(String name, String address, String mobile, ShopGoodsEntity entity, int use_type, String message,String group_id, final BaseCallback callBack) {
        // The body keys are name, address, mobile, use_type, message, goods_id, spec_id and num.
        // group_id is added only when the caller supplies one.
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", name);
            obj.put("address", address);
            obj.put("mobile", mobile);
            obj.put("use_type", use_type);
            obj.put("message", message);
            if (group_id != null) {
                obj.put("group_id",group_id);
            }
            // goods_id, spec_id and num are read from the entity, so entity must be non-null. Only
            // JSONException is caught, so a NullPointerException from a null entity leaves the
            // method before any request is sent.
            obj.put("goods_id", entity.getProduct_id());
            obj.put("spec_id", entity.getSpec_id());
            obj.put("num", entity.getProduct_num());

        } catch (JSONException e) {
            // A failed put is only printed, and the possibly partial obj is still sent by the code
            // below.
            e.printStackTrace();
        }

        // Exactly one request is sent per call. A null group_id goes to the plain buy-now endpoint,
        // and a non-null group_id goes to the group endpoint, whose body then also carries group_id.
        if (group_id==null) {
            ShoppingCartModel.getInstance().BuyNowOrderSubmit(obj, new BaseObserver<BaseResponse, OrderSubmitResultEntity>(mView, OrderSubmitResultEntity.class) {

                @Override
                protected void onSuccess(OrderSubmitResultEntity result) {
                    if (mView != null) {
                        mView.submitOrder(result);
                    }
                }
            });
        }

        if (group_id!=null){
            ShoppingCartModel.getInstance().GroupBuyNowOrderSubmit(obj, new BaseObserver<BaseResponse, OrderSubmitResultEntity>(mView, OrderSubmitResultEntity.class) {

                @Override
                protected void onSuccess(OrderSubmitResultEntity result) {
                    if (mView != null) {
                        mView.submitOrder(result);
                    }
                }
            });
        }
    }

    @Override
    public void onBuyNowBaoDanOrderSubmit(String name, String address, String mobile, ShopGoodsEntity entity, int use_type, String message) {
        // Builds the same body as onBuyNowOrderSubmit without any group_id key, then always sends
        // it to BuyBaoDanOrderSubmit.
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", name);
            obj.put("address", address);
            obj.put("mobile", mobile);
            obj.put("use_type", use_type);
            obj.put("message", message);
            obj.put("goods_id", entity.getProduct_id());
            obj.put("spec_id", entity.getSpec_id());
            obj.put("num", entity.getProduct_num());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShoppingCartModel.getInstance().BuyBaoDanOrderSubmit(obj, new BaseObserver<BaseResponse, OrderSubmitResultEntity>(mView, OrderSubmitResultEntity.class) {

            @Override
            protected void onSuccess(OrderSubmitResultEntity result) {
                if (mView!=null){
                    mView.submitOrder(result);
                }
            }
        });


    }

    @Override
    public void onBuyNowZhuBaoOrderSubmit(String name, String address, String mobile, ShopGoodsEntity entity, int use_type, String message) {
        // Builds the same body as onBuyNowBaoDanOrderSubmit, sent instead to BuyZhuBaoOrderSubmit.
        JSONObject obj = new JSONObject();
              try {
            obj.put("name", name);
            obj.put("address", address);
            obj.put("mobile", mobile);
            obj.put("use_type", use_type);
            obj.put("message", message);
            obj.put("goods_id", entity.getProduct_id());
            obj.put("spec_id", entity.getSpec_id());
            obj.put("num", entity.getProduct_num());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShoppingCartModel.getInstance().BuyZhuBaoOrderSubmit(obj, new BaseObserver<BaseResponse, OrderSubmitResultEntity>(mView, OrderSubmitResultEntity.class) {

            @Override
            protected void onSuccess(OrderSubmitResultEntity result) {
                if (mView!=null){
                    mView.submitOrder(result);
                }
            }
        });
    }

    @Override
    public void onBuyNowOrderSubmitYi(String name, String address, String mobile, ShopGoodsEntity entity, int use_type, String message,String group_id,String oneId, final BaseCallback callBack) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", name);
            obj.put("address", address);
            obj.put("mobile", mobile);
            obj.put("use_type", use_type);
            obj.put("message", message);
            // one_id is written on every call, while group_id below is still conditional. Both
            // travel to the single BuyNowOrderSubmitYi endpoint.
            obj.put("one_id",oneId);
            if (group_id != null) {
                obj.put("group_id",group_id);
            }
            obj.put("goods_id", entity.getProduct_id());
            obj.put("spec_id", entity.getSpec_id());
            obj.put("num", entity.getProduct_num());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike onBuyNowOrderSubmit, there is no split on group_id here: every call goes to
        // BuyNowOrderSubmitYi.
        ShoppingCartModel.getInstance().BuyNowOrderSubmitYi(obj, new BaseObserver<BaseResponse, OrderSubmitResultEntity>(mView, OrderSubmitResultEntity.class) {

            @Override
            protected void onSuccess(OrderSubmitResultEntity result) {
                if (mView!=null){
                    mView.submitOrder(result);
                }
            }
        });
    }

    @Override
    public void onBuyNowOrderSubmitMianFei(String name, String address, String mobile, ShopGoodsEntity entity, int use_type, String message,String group_id,String oneId, final BaseCallback callBack) {
        // group_id is added only when it is non-null. The endpoint stays the same either way.
        JSONObject obj = new JSONObject();
        try {
            // oneId is accepted but not written to this body, which otherwise matches the one
            // built in onBuyNowOrderSubmitYi.
            obj.put("name", name);
            obj.put("address", address);
            obj.put("mobile", mobile);
            obj.put("use_type", use_type);
            obj.put("message", message);
            if (group_id != null) {
                obj.put("group_id",group_id);
            }
            obj.put("goods_id", entity.getProduct_id());
            obj.put("spec_id", entity.getSpec_id());
            obj.put("num", entity.getProduct_num());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShoppingCartModel.getInstance().BuyNowOrderSubmitMianFei(obj, new BaseObserver<BaseResponse, OrderSubmitResultEntity>(mView, OrderSubmitResultEntity.class) {

            @Override
            protected void onSuccess(OrderSubmitResultEntity result) {
                if (mView!=null){
                    mView.submitOrder(result);
                }
            }
        });
    }

    @Override
    public void onBuyNowOrderSubmit2(String name, String address, String mobile, ShopGoodsEntity entity, int use_type, String message,String group_id, final BaseCallback callBack) {
        // The body matches onBuyNowOrderSubmit, but it is always sent to BuyNowOrderSubmit2,
        // whatever group_id is.
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", name);
            obj.put("address", address);
            obj.put("mobile", mobile);
            obj.put("use_type", use_type);
            obj.put("message", message);
            if (group_id != null) {
                obj.put("group_id",group_id);
            }
            obj.put("goods_id", entity.getProduct_id());
            obj.put("spec_id", entity.getSpec_id());
            obj.put("num", entity.getProduct_num());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShoppingCartModel.getInstance().BuyNowOrderSubmit2(obj, new BaseObserver<BaseResponse, OrderSubmitResultEntity>(mView, OrderSubmitResultEntity.class) {

            @Override
            protected void onSuccess(OrderSubmitResultEntity result) {
                if (mView!=null){
                    // The result goes to submitOrder1 rather than submitOrder, so the view can
                    // handle this path apart from the other single-item submits.
                    mView.submitOrder1(result);
                }
            }
        });
    }

    @Override
    public void onBuyNowOrderSubmitHy(String name, String address, String mobile, String goods_id, String spec_id, String num, String message,String use_type, BaseCallback callBack) {
        // All fields, including use_type as a String, are passed as separate arguments. The result
        // goes to submitOrder1, the same view callback onBuyNowOrderSubmit2 uses.
        ShoppingCartModel.getInstance().BuyNowOrderSubmitHy(name,address,mobile,goods_id,spec_id,num,message,use_type, new BaseObserver<BaseResponse, OrderSubmitResultEntity>(mView, OrderSubmitResultEntity.class) {

            @Override
            protected void onSuccess(OrderSubmitResultEntity result) {
                if (mView!=null){
                    mView.submitOrder1(result);
                }
            }
        });
    }

    @Override
    public void getReadyPay(String order_id, int type) {
        // order_id and type are forwarded as given. Only the success path is handled here.
        ShoppingCartModel.getInstance().getReadyPay(order_id, type, new BaseObserver<BaseResponse, PaymentEntity>(mView, PaymentEntity.class) {

            @Override
            protected void onSuccess(PaymentEntity result) {
                // Opens the payment result route with the PaymentEntity's str as pay_description
                // and a fixed pay_status of 1. This runs even when mView is null, because only the
                // finish step below is guarded.
                ARouter.getInstance().build("/mall/mallPaymentResultActivity").withString("pay_description", result.getStr()).withInt("pay_status", 1).navigation();
                if (mView != null) {
                    //从确认订单点击进入订单支付结果后关闭当前界面
                    Activity activity = (Activity) mView.getContext();
                    activity.finish();
                }
            }
        });

    }

}
