package com.lm.lanyi.mall.entity;

/**
 * One cart line of an order: product, spec and quantity (JSON keys product_id, spec_id,
 * product_num).
 */
public class ShopGoodsEntity {
    private String product_id;
    private String spec_id;
    private String product_num;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }
}
