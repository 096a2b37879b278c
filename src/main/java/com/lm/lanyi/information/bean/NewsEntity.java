/*
 * A row holder that a multi-type BaseQuickAdapter can read through getItemType to choose a layout.
 * The item type is fixed at construction; every other field is set afterwards through setters.
 * NewsAdapter uses is_pass to tell rows apart: null marks a feed row that shows sugar and end
 * time, and any other value marks a history row that shows a review state.
 */
package com.lm.lanyi.information.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the news list; the item type given at construction picks its layout, imgType how its
 * picture is shown.
 */
public class NewsEntity implements MultiItemEntity {
    /**
     * Final and without a setter, so a row keeps the layout it was created with.
     */
    private final int itemType;
    /**
     * 0 unless setImgType is called.
     */
    private int imgType;
    private String _id;
    private String goods_id;
    private String imgUrl;
    private String content;
    /**
     * Shown in the time field as is, with no formatting.
     */
    private String contentTime;
    private String countdownTime;
    /**
     * Kept as text and shown as given after "剩余糖果".
     */
    private String sugarCount;
    /**
     * "1" shows as passed and "2" as rejected; any other non-null value shows as under review.
     */
    private String is_pass;

    public NewsEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentTime() {
        return contentTime;
    }

    public void setContentTime(String contentTime) {
        this.contentTime = contentTime;
    }

    public String getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(String countdownTime) {
        this.countdownTime = countdownTime;
    }

    public String getSugarCount() {
        return sugarCount;
    }

    public void setSugarCount(String sugarCount) {
        this.sugarCount = sugarCount;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }
}
