package com.lm.lanyi.bean;

/**
 * The encoded share text of a product (News/1006).
 */
public class GoodJiaMiBean {
    private String str;

    public String getStr() {
        return str;
    }
}
