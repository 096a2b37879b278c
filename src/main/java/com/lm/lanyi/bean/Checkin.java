package com.lm.lanyi.bean;

/**
 * Today's check-in state (Mine/1002). status "1" means already checked in; sign_day is the number
 * of days in a row.
 */
public class Checkin {
    private String status;
    private String sign_day;

    public String getStatus() {
        return status;
    }

    public String getSign_day() {
        return sign_day;
    }
}
