package com.lm.lanyi.mall.mvp.model;

import static com.lm.lanyi.component_base.okgo.MyApi.params;

import com.google.gson.Gson;
import com.lm.lanyi.base.App;
import com.lm.lanyi.bean.GoodJiaMiBean;
import com.lm.lanyi.bean.JieMiMessageBean;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.okgo.MyApi;
import com.lm.lanyi.component_base.okgo.OkGoBuilder;
import com.lm.lanyi.mall.entity.AdrListEntity;
import com.lm.lanyi.mall.entity.OrderConfirmEntity;
import com.lm.lanyi.mall.entity.OrderSubmitResultEntity;
import com.lm.lanyi.mall.entity.PaymentEntity;
import com.lm.lanyi.mall.entity.ProductDetailEntity;
import com.lm.lanyi.mall.entity.ProductDetailGroup;
import com.lm.lanyi.mall.entity.ShopCartCountEntity;
import com.lm.lanyi.mall.entity.ShopGoodsEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Requests of the shop (product detail, cart, order preview and submit, pay, group buys,
 * addresses), module "Mall". Every request carries access_token. "body" stands for the JSONObject
 * the presenter builds: name, address, mobile, use_type, message, goods_id, spec_id, num, and
 * where given group_id and one_id. "data" is a list of cart lines {product_id, spec_id,
 * product_num}.
 * <pre>
 * code  method                    fields                                   result_data
 * 1001  BuyNowBalance             goods_id, spec_id, num                   OrderConfirmEntity
 * 1002  BuyNowBalanceJiFen        goods_id, spec_id, num                   OrderConfirmEntity
 * 1003  BuyNowBalanceYi           goods_id, spec_id, num, one_id           OrderConfirmEntity
 * 1004  BuyNowBalanceMianFei      goods_id, spec_id, num                   OrderConfirmEntity
 * 1005  groupBuyBalance           goods_id, spec_id, group_id, num         OrderConfirmEntity
 * 1006  hyBalance                 goods_id, spec_id, num                   OrderConfirmEntity
 * 1007  baoDanOrderMess           goods_id, spec_id, num                   OrderConfirmEntity
 * 1008  zhuBaoOrderMess           goods_id, spec_id, num                   OrderConfirmEntity
 * 1009  Balance                   data                                     OrderConfirmEntity
 * 1010  ShoppingCartOrderSubmit   name, address, mobile, data, use_type,   OrderSubmitResultEntity
 *                                 message
 * 1011  BuyNowOrderSubmit         body                                     OrderSubmitResultEntity
 * 1012  GroupBuyNowOrderSubmit    body (with group_id)                     OrderSubmitResultEntity
 * 1013  BuyNowOrderSubmit2        body                                     OrderSubmitResultEntity
 * 1014  BuyNowOrderSubmitYi       body (with one_id)                       OrderSubmitResultEntity
 * 1015  BuyNowOrderSubmitMianFei  body                                     OrderSubmitResultEntity
 * 1016  BuyBaoDanOrderSubmit      body                                     OrderSubmitResultEntity
 * 1017  BuyZhuBaoOrderSubmit      body                                     OrderSubmitResultEntity
 * 1018  BuyNowOrderSubmitHy       name, address, mobile, goods_id,         OrderSubmitResultEntity
 *                                 spec_id, num, message, use_type
 * 1019  getReadyPay               order_id, type                           PaymentEntity
 * 1020  productDetail             goods_id, one_id                         ProductDetailEntity
 * 1021  shopCartCount             -                                        ShopCartCountEntity
 * 1022  addShopCart               goods_id, spec_id, num                   (none)
 * 1023  collection                goods_id, status ("1" collect, "0" drop) (none)
 * 1024  seeVideo                  -                                        (none)
 * 1025  jieXiMessage              key                                      JieMiMessageBean
 * 1026  yaoQingMessage            group_id                                 GoodJiaMiBean (str)
 * 1027  groupDetail               group_id                                 ProductDetailGroup.ListBean
 * 1028  groupList                 goods_id                                 ProductDetailGroup
 * 1029  addressList               -                                        AdrListEntity
 * 1030  addAddress                name, mobile, address                    AdrListEntity.DataBean
 * </pre>
 */
public class ShoppingCartModel {
    private static ShoppingCartModel shoppingCartModel = null;

    public static ShoppingCartModel getInstance() {
        if (shoppingCartModel == null) {
            shoppingCartModel = new ShoppingCartModel();
        }
        return shoppingCartModel;
    }

    /**
     * Adds access_token to a body the presenter built.
     */
    private JSONObject withToken(JSONObject body) {
        try {
            body.put("access_token", App.getModel().getAccess_token());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * The cart lines as a JSON array. The list may hold Gson maps instead of ShopGoodsEntity
     * (OrderConfirmActivity parses the cart as a raw List), so it is written generically.
     */
    private JSONArray lines(List<ShopGoodsEntity> list) {
        try {
            return new JSONArray(new Gson().toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    private void post(String code, JSONObject paramJson, BaseObserver<BaseResponse, ?> observable) {
        String json = "";
        try {
            json = MyApi.getInstance().generateMessage("Mall", code, paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    public void BuyNowBalance(String goods_id, String spec_id, String num, BaseObserver<BaseResponse, OrderConfirmEntity> observable) {
        post("1001", params("goods_id", goods_id, "spec_id", spec_id, "num", num), observable);
    }

    public void BuyNowBalanceJiFen(String goods_id, String spec_id, String num, BaseObserver<BaseResponse, OrderConfirmEntity> observable) {
        post("1002", params("goods_id", goods_id, "spec_id", spec_id, "num", num), observable);
    }

    public void BuyNowBalanceYi(String goods_id, String spec_id, String num, String one_id, BaseObserver<BaseResponse, OrderConfirmEntity> observable) {
        post("1003", params("goods_id", goods_id, "spec_id", spec_id, "num", num, "one_id", one_id), observable);
    }

    public void BuyNowBalanceMianFei(String goods_id, String spec_id, String num, BaseObserver<BaseResponse, OrderConfirmEntity> observable) {
        post("1004", params("goods_id", goods_id, "spec_id", spec_id, "num", num), observable);
    }

    public void groupBuyBalance(String goods_id, String spec_id, String group_id, String num, BaseObserver<BaseResponse, OrderConfirmEntity> observable) {
        post("1005", params("goods_id", goods_id, "spec_id", spec_id, "group_id", group_id, "num", num), observable);
    }

    public void hyBalance(String goods_id, String spec_id, String num, BaseObserver<BaseResponse, OrderConfirmEntity> observable) {
        post("1006", params("goods_id", goods_id, "spec_id", spec_id, "num", num), observable);
    }

    public void baoDanOrderMess(String goods_id, String spec_id, String num, BaseObserver<BaseResponse, OrderConfirmEntity> observable) {
        post("1007", params("goods_id", goods_id, "spec_id", spec_id, "num", num), observable);
    }

    public void zhuBaoOrderMess(String goods_id, String spec_id, String num, BaseObserver<BaseResponse, OrderConfirmEntity> observable) {
        post("1008", params("goods_id", goods_id, "spec_id", spec_id, "num", num), observable);
    }

    public void Balance(List<ShopGoodsEntity> list, BaseObserver<BaseResponse, OrderConfirmEntity> observable) {
        post("1009", params("data", lines(list)), observable);
    }

    public void ShoppingCartOrderSubmit(String name, String address, String mobile, List<ShopGoodsEntity> list, int use_type, String message, BaseObserver<BaseResponse, OrderSubmitResultEntity> observable) {
        post("1010", params("name", name, "address", address, "mobile", mobile, "data", lines(list),
                "use_type", use_type, "message", message), observable);
    }

    public void BuyNowOrderSubmit(JSONObject body, BaseObserver<BaseResponse, OrderSubmitResultEntity> observable) {
        post("1011", withToken(body), observable);
    }

    public void GroupBuyNowOrderSubmit(JSONObject body, BaseObserver<BaseResponse, OrderSubmitResultEntity> observable) {
        post("1012", withToken(body), observable);
    }

    public void BuyNowOrderSubmit2(JSONObject body, BaseObserver<BaseResponse, OrderSubmitResultEntity> observable) {
        post("1013", withToken(body), observable);
    }

    public void BuyNowOrderSubmitYi(JSONObject body, BaseObserver<BaseResponse, OrderSubmitResultEntity> observable) {
        post("1014", withToken(body), observable);
    }

    public void BuyNowOrderSubmitMianFei(JSONObject body, BaseObserver<BaseResponse, OrderSubmitResultEntity> observable) {
        post("1015", withToken(body), observable);
    }

    public void BuyBaoDanOrderSubmit(JSONObject body, BaseObserver<BaseResponse, OrderSubmitResultEntity> observable) {
        post("1016", withToken(body), observable);
    }

    public void BuyZhuBaoOrderSubmit(JSONObject body, BaseObserver<BaseResponse, OrderSubmitResultEntity> observable) {
        post("1017", withToken(body), observable);
    }

    public void BuyNowOrderSubmitHy(String name, String address, String mobile, String goods_id, String spec_id, String num, String message, String use_type, BaseObserver<BaseResponse, OrderSubmitResultEntity> observable) {
        post("1018", params("name", name, "address", address, "mobile", mobile, "goods_id", goods_id,
                "spec_id", spec_id, "num", num, "message", message, "use_type", use_type), observable);
    }

    public void getReadyPay(String order_id, int type, BaseObserver<BaseResponse, PaymentEntity> observable) {
        post("1019", params("order_id", order_id, "type", type), observable);
    }

    public void productDetail(String goods_id, String one_id, BaseObserver<BaseResponse, ProductDetailEntity> observable) {
        post("1020", params("goods_id", goods_id, "one_id", one_id), observable);
    }

    public void shopCartCount(BaseObserver<BaseResponse, ShopCartCountEntity> observable) {
        post("1021", params(), observable);
    }

    public void addShopCart(String goods_id, String spec_id, int num, BaseObserver<BaseResponse, Object> observable) {
        post("1022", params("goods_id", goods_id, "spec_id", spec_id, "num", num), observable);
    }

    public void collection(String goods_id, String status, BaseObserver<BaseResponse, Object> observable) {
        post("1023", params("goods_id", goods_id, "status", status), observable);
    }

    public void seeVideo(BaseObserver<BaseResponse, Object> observable) {
        post("1024", params(), observable);
    }

    public void jieXiMessage(String key, BaseObserver<BaseResponse, JieMiMessageBean> observable) {
        post("1025", params("key", key), observable);
    }

    public void yaoQingMessage(String group_id, BaseObserver<BaseResponse, GoodJiaMiBean> observable) {
        post("1026", params("group_id", group_id), observable);
    }

    public void groupDetail(String group_id, BaseObserver<BaseResponse, ProductDetailGroup.ListBean> observable) {
        post("1027", params("group_id", group_id), observable);
    }

    public void groupList(String goods_id, BaseObserver<BaseResponse, ProductDetailGroup> observable) {
        post("1028", params("goods_id", goods_id), observable);
    }

    public void addressList(BaseObserver<BaseResponse, AdrListEntity> observable) {
        post("1029", params(), observable);
    }

    public void addAddress(String name, String mobile, String address, BaseObserver<BaseResponse, AdrListEntity.DataBean> observable) {
        post("1030", params("name", name, "mobile", mobile, "address", address), observable);
    }
}
