package com.lm.lanyi.mine.bean;

/**
 * The text of an agreement (Mine/1008), HTML.
 */
public class AgreementBean {
    private String content;

    public String getContent() {
        return content;
    }
}
