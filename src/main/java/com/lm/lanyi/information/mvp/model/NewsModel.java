/*
 * Builds and sends the News module's requests; each public method packs its arguments into key and
 * value pairs with MyApi.params and posts them under a code. Two transports are used. Codes 1002
 * to 1004 go through the private post helper, which wraps the parameters with
 * MyApi.generateMessage and sends them with OkGoBuilder to an okgo BaseObserver. Codes 1001, 1005
 * and 1006 go through LmHttp.post, which takes the result class and is subscribed by a network.lm
 * BaseObserver. Callers must pass the observer type that matches the transport of the method they
 * call.
 */
package com.lm.lanyi.information.mvp.model;

import static com.lm.lanyi.component_base.okgo.MyApi.params;

import com.lm.lanyi.bean.GoodJiaMiBean;
import com.lm.lanyi.component_base.network.lm.LmHttp;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.okgo.MyApi;
import com.lm.lanyi.component_base.okgo.OkGoBuilder;
import com.lm.lanyi.information.bean.NewsResultEntity;
import com.lm.lanyi.information.bean.PublishCheckEntity;
import com.lm.lanyi.information.bean.PublishResult;

import org.json.JSONObject;

/**
 * Requests of the news pages, module "News". Every request carries access_token.
 * <pre>
 * code  method          fields                               result_data
 * 1001  sendLocation    province, city, district             (none)
 * 1002  newsListData    time, id, page_size, sort_type       NewsResultEntity
 * 1003  publishHistory  page, page_size                      NewsResultEntity
 * 1004  publishCheck    -                                    PublishCheckEntity
 * 1005  publish         title, content, goods_id, amount     PublishResult
 * 1006  shareGoodJiaMi  goods_id                             GoodJiaMiBean
 * </pre>
 */
public class NewsModel {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static NewsModel newsModel = null;

    public static NewsModel getInstance() {
        if (newsModel == null) {
            newsModel = new NewsModel();
        }
        return newsModel;
    }

    /**
     * Shared path of the okgo requests: the module name "News", the code and the parameters are
     * combined into one JSON message, which is posted with BaseResponse as the response class
     * before reaching the observer.
     */
    private void post(String code, JSONObject paramJson, BaseObserver<BaseResponse, ?> observable) {
        String json = MyApi.getInstance().generateMessage("News", code, paramJson);
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    public void sendLocation(String province, String city, String district,
                             com.lm.lanyi.component_base.network.lm.BaseObserver<com.lm.lanyi.component_base.network.lm.BaseResponse<Object>, Object> observer) {
        // Result class Object, since this code returns no data to read.
        LmHttp.post("News", "1001", params("province", province, "city", city, "district", district), Object.class)
                .subscribe(observer);
    }

    public void newsListData(String time, int id, int pageSize, String sortType, BaseObserver<BaseResponse, NewsResultEntity> observable) {
        // time is the cursor carried in the previous page's NewsResultEntity; id and sortType
        // choose which news are listed and in what order.
        post("1002", params("time", time, "id", id, "page_size", pageSize, "sort_type", sortType), observable);
    }

    public void publishHistory(int page, int pageSize, BaseObserver<BaseResponse, NewsResultEntity> observable) {
        post("1003", params("page", page, "page_size", pageSize), observable);
    }

    public void publishCheck(BaseObserver<BaseResponse, PublishCheckEntity> observable) {
        // params() with no arguments sends an empty parameter set.
        post("1004", params(), observable);
    }

    public void publish(String title, String content, String goodsId, int amount,
                        com.lm.lanyi.component_base.network.lm.BaseObserver<com.lm.lanyi.component_base.network.lm.BaseResponse<PublishResult>, PublishResult> observer) {
        // Unlike the history and check requests, this one goes through LmHttp, so the observer
        // must be of the network.lm type and is subscribed directly.
        LmHttp.post("News", "1005", params("title", title, "content", content, "goods_id", goodsId, "amount", amount),
                PublishResult.class).subscribe(observer);
    }

    public void shareGoodJiaMi(String goodsId,
                               com.lm.lanyi.component_base.network.lm.BaseObserver<com.lm.lanyi.component_base.network.lm.BaseResponse<GoodJiaMiBean>, GoodJiaMiBean> observer) {
        // Only goods_id is sent; the reply is parsed as GoodJiaMiBean.
        LmHttp.post("News", "1006", params("goods_id", goodsId), GoodJiaMiBean.class).subscribe(observer);
    }
}
