package com.lm.lanyi.entrance.mvp.model;

import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.network.lm.LmHttp;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.okgo.MyApi;
import com.lm.lanyi.component_base.okgo.OkGoBuilder;
import com.lm.lanyi.entrance.entity.AppUpdataEntity;
import com.lm.lanyi.entrance.entity.GlobalConfigEntity;

import org.json.JSONObject;

/**
 * Builds and sends the calls made at start, module "Entrance": the global config (1001) and the
 * update check (1002). Same steps as VideoModel: access_token, the call's own fields,
 * MyApi.generateMessage, then the request with the caller's observer.
 */
public class EntranceModel {
    private static EntranceModel entranceModel = null;

    public static EntranceModel getInstance() {
        if (entranceModel == null) {
            entranceModel = new EntranceModel();
        }
        return entranceModel;
    }

    public void getGlobalConfigData(BaseObserver<BaseResponse, GlobalConfigEntity> observer) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            json = MyApi.getInstance().generateMessage("Entrance", "1001", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observer).build();
    }

    /**
     * version is the app's version name; the reply's status is 0 when it is the newest.
     */
    public void appUpdata(String version, com.lm.lanyi.component_base.network.lm.BaseObserver<com.lm.lanyi.component_base.network.lm.BaseResponse<AppUpdataEntity>, AppUpdataEntity> observer) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("version", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LmHttp.post("Entrance", "1002", paramJson, AppUpdataEntity.class).subscribe(observer);
    }
}
