package com.lm.lanyi.bean;

/**
 * A decoded share text: the product and group it points to. status "1" means it is valid.
 */
public class JieMiMessageBean {
    private String goods_id;
    private String group_id;
    private String status;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getStatus() {
        return status;
    }
}
