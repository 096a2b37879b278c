package com.lm.lanyi.mall.entity;

/**
 * The answer to a pay request: str describes the outcome for the payment result screen.
 */
public class PaymentEntity {
    private String str;

    public String getStr() {
        return str;
    }
}
