/*
 * Builds and sends the user pages' requests through one private post. post wraps module, code and
 * parameters into a message and hands it, with the caller's observer, to OkGoBuilder; parsing and
 * delivery of result_data belong to that observer. The model keeps no request state, so its calls
 * can come in any order. Only the two withdrawal calls pick their module and code at run time.
 */
package com.lm.lanyi.mine.mvp.model;

import static com.lm.lanyi.component_base.okgo.MyApi.params;

import android.text.TextUtils;

import com.lm.lanyi.bean.Checkin;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.okgo.MyApi;
import com.lm.lanyi.component_base.okgo.OkGoBuilder;
import com.lm.lanyi.mine.bean.AgreementBean;
import com.lm.lanyi.mine.bean.CircleBean;
import com.lm.lanyi.mine.bean.JiHuoInfoBean;
import com.lm.lanyi.mine.bean.LoginBean;
import com.lm.lanyi.mine.bean.MineContentMultiBean;
import com.lm.lanyi.mine.bean.PutForwardBean;
import com.lm.lanyi.mine.bean.ShouXuBean;

import org.json.JSONObject;

/**
 * Requests of the user's pages, module "Mine". Every request but login carries access_token.
 * <pre>
 * code  method            fields                        result_data
 * 1001  login             mobile, password              LoginBean
 * 1002  getCheckInStatus  -                             Checkin
 * 1003  jiHuoInfo         -                             JiHuoInfoBean
 * 1004  jihuo             -                             (none)
 * 1005  putForwardInfo    -                             PutForwardBean
 * 1006  shouXu            amount                        ShouXuBean
 * 1007  putForward        amount, card_id, pay_type     (none)
 * 1008  agreement         title                         AgreementBean
 * 1009  circleApply       reason                        (none)
 * 1010  checkCircle       -                             CircleBean
 * 1011  mineContent       -                             MineContentMultiBean[]
 * </pre>
 * putForwardInfo and putForward with a module (e.g. "Log") send that module and the given code
 * instead (a withdrawal of another kind of balance).
 */
public class MineModel {
    /**
     * Created on the first getInstance call and reused afterwards; the class has no other fields.
     */
    private static MineModel mineModel = null;

    public static MineModel getInstance() {
        if (mineModel == null) {
            mineModel = new MineModel();
        }
        return mineModel;
    }

    /**
     * generateMessage turns module, code and params into the JSON body. The builder's setters name
     * the response class, the body and the observer, and build() then starts the request.
     */
    private void post(String module, String code, JSONObject paramJson, BaseObserver<BaseResponse, ?> observable) {
        String json = MyApi.getInstance().generateMessage(module, code, paramJson);
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    public void login(String mobile, String password, BaseObserver<BaseResponse, LoginBean> observable) {
        JSONObject paramJson = params("mobile", mobile, "password", password);
        // Drops the access_token key from what params built, so the body holds only mobile and
        // password.
        paramJson.remove("access_token");
        post("Mine", "1001", paramJson, observable);
    }

    public void getCheckInStatus(BaseObserver<BaseResponse, Checkin> observable) {
        post("Mine", "1002", params(), observable);
    }

    public void jiHuoInfo(BaseObserver<BaseResponse, JiHuoInfoBean> observable) {
        post("Mine", "1003", params(), observable);
    }

    public void jihuo(BaseObserver<BaseResponse, Object> observable) {
        post("Mine", "1004", params(), observable);
    }

    public void putForwardInfo(String module, String type, BaseObserver<BaseResponse, PutForwardBean> observable) {
        // TextUtils.isEmpty treats null and "" alike, so both send Mine/1005 and type is ignored.
        // A non-empty module such as "Log" is sent with type as the code and the same bare params.
        if (TextUtils.isEmpty(module)) {
            post("Mine", "1005", params(), observable);
        } else {
            post(module, type, params(), observable);
        }
    }

    public void shouXu(String amount, BaseObserver<BaseResponse, ShouXuBean> observable) {
        post("Mine", "1006", params("amount", amount), observable);
    }

    public void putForward(String module, String type, String amount, String cardId, String payType,
                           BaseObserver<BaseResponse, Object> observable) {
        // Built before the branch, so both routes send the same amount, card_id and pay_type. With
        // an empty module, type is unused.
        JSONObject paramJson = params("amount", amount, "card_id", cardId, "pay_type", payType);
        if (TextUtils.isEmpty(module)) {
            post("Mine", "1007", paramJson, observable);
        } else {
            post(module, type, paramJson, observable);
        }
    }

    public void agreement(String title, BaseObserver<BaseResponse, AgreementBean> observable) {
        post("Mine", "1008", params("title", title), observable);
    }

    public void circleApply(String reason, BaseObserver<BaseResponse, Object> observable) {
        post("Mine", "1009", params("reason", reason), observable);
    }

    public void checkCircle(BaseObserver<BaseResponse, CircleBean> observable) {
        post("Mine", "1010", params(), observable);
    }

    public void mineContent(BaseObserver<BaseResponse, MineContentMultiBean[]> observable) {
        post("Mine", "1011", params(), observable);
    }
}
