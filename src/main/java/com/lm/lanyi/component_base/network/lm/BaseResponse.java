/*
 * Immutable holder built by LmHttp once it has parsed a reply, then read by the BaseObserver in
 * the same package.
 */
package com.lm.lanyi.component_base.network.lm;

/**
 * The decrypted reply with its result_data already parsed into T.
 */
public class BaseResponse<T> {

    private final String result_code;
    private final String result_info;
    /**
     * Null when the reply had no result_data or had JSON null there.
     */
    private final T result_data;

    public BaseResponse(String result_code, String result_info, T result_data) {
        this.result_code = result_code;
        this.result_info = result_info;
        this.result_data = result_data;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getResult_info() {
        return result_info;
    }

    public T getResult_data() {
        return result_data;
    }
}
