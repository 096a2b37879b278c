package com.lm.lanyi.video.bean;

/**
 * Pay answer (Video/1016, Live/1003, Live/1015): info is empty when the order is paid, else the
 * Alipay order string.
 */
public class ReMenPayBean {
    private String info;

    public String getInfo() {
        return info;
    }
}
