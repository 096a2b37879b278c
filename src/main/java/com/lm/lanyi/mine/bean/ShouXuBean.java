package com.lm.lanyi.mine.bean;

/**
 * The fee of a withdrawal (Mine/1006): dd in vouchers, cc in contribution points.
 */
public class ShouXuBean {
    private String dd;
    private String cc;

    public String getDd() {
        return dd;
    }

    public String getCc() {
        return cc;
    }
}
