/*
 * Carries three string values, bond, apply_status and apply_status_msg, through plain getters and
 * setters.
 */
package com.lm.lanyi.video.bean;

public class ShenQingZhuBoMessBean {

    /**
     * bond : 200.00
     * apply_status : 1
     * apply_status_msg : 已提交
     */

    private String bond;
    private String apply_status;//1已提交 2认证通过 3拒绝 4再次认证
    private String apply_status_msg;

    /**
     * The bond is text such as 200.00, so it must be parsed before any arithmetic.
     */
    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getApply_status() {
        return apply_status;
    }

    public void setApply_status(String apply_status) {
        this.apply_status = apply_status;
    }

    public String getApply_status_msg() {
        return apply_status_msg;
    }

    public void setApply_status_msg(String apply_status_msg) {
        this.apply_status_msg = apply_status_msg;
    }
}
