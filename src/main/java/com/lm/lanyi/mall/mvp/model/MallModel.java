/*
 * Sends the home and points-shop requests of module "Mall". Each public method builds its
 * parameters as a JSONObject. post then adds access_token, wraps the parameters with
 * MyApi.generateMessage under the request code, and hands the text to OkGoBuilder, whose result
 * goes to the caller's observer. One instance is made on the first getInstance call and reused.
 */
package com.lm.lanyi.mall.mvp.model;

import com.lm.lanyi.base.App;
import com.lm.lanyi.bean.GoodListBean;
import com.lm.lanyi.bean.MainMessBean;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.okgo.MyApi;
import com.lm.lanyi.component_base.okgo.OkGoBuilder;
import com.lm.lanyi.mall.entity.JiFenListEntity;

import org.json.JSONObject;

/**
 * Requests of the home tab and the points shop, module "Mall" (its codes go on from
 * ShoppingCartModel's 1001–1030). Every request carries access_token.
 * <pre>
 * code  method      fields                       result_data
 * 1031  homeMess    -                            MainMessBean
 * 1032  goodList    shop_id, page, page_size     GoodListBean (shop_id "0": every shop)
 * 1033  jiFenList   page, page_size              JiFenListEntity
 * </pre>
 */
public class MallModel {
    private static MallModel mallModel = null;

    public static MallModel getInstance() {
        if (mallModel == null) {
            mallModel = new MallModel();
        }
        return mallModel;
    }

    /**
     * If adding the token or building the message throws, the error is only printed and the
     * request still goes out with json left as an empty string.
     */
    private void post(String code, JSONObject paramJson, BaseObserver<BaseResponse, ?> observable) {
        String json = "";
        try {
            // The token is put into the caller's own object, so paramJson ends up changed.
            paramJson.put("access_token", App.getModel().getAccess_token());
            json = MyApi.getInstance().generateMessage("Mall", code, paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Builds the paging part shared by the list requests; for example, page(2, 20) gives
     * {"page":2,"page_size":20}.
     */
    private JSONObject page(int page, int pageSize) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("page", page);
            paramJson.put("page_size", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramJson;
    }

    public void homeMess(BaseObserver<BaseResponse, MainMessBean> observable) {
        // An empty object, so the request carries only access_token.
        post("1031", new JSONObject(), observable);
    }

    public void goodList(String shopId, int page, int pageSize, BaseObserver<BaseResponse, GoodListBean> observable) {
        JSONObject paramJson = page(page, pageSize);
        try {
            // shop_id joins the paging object, and post adds the token last.
            paramJson.put("shop_id", shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post("1032", paramJson, observable);
    }

    public void jiFenList(int page, int pageSize, BaseObserver<BaseResponse, JiFenListEntity> observable) {
        post("1033", page(page, pageSize), observable);
    }
}
