package com.lm.lanyi.component_base.okgo;

import com.google.gson.JsonElement;

/**
 * The decrypted reply: result_code "0000" is success, result_info a message to show, and
 * result_data the payload that {@link BaseObserver} turns into its bean.
 */
public class BaseResponse {

    private String result_code;
    private String result_info;
    private JsonElement result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_info() {
        return result_info;
    }

    public JsonElement getResult_data() {
        return result_data;
    }
}
