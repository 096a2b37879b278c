package com.lm.lanyi.mine.bean;

/**
 * The account's activation state (Mine/1003): is_frozen 0 = nothing to activate; msg to show.
 */
public class JiHuoInfoBean {
    private int is_frozen;
    private String msg;

    public int getIs_frozen() {
        return is_frozen;
    }

    public String getMsg() {
        return msg;
    }
}
