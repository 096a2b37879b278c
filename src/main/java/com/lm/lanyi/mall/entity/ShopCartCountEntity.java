package com.lm.lanyi.mall.entity;

/**
 * How many items the user's cart holds.
 */
public class ShopCartCountEntity {
    private int num;

    public int getNum() {
        return num;
    }
}
