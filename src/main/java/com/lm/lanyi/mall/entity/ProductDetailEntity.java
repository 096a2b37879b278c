/*
 * Plain holder of one product's detail page as read from JSON, with getters only. It carries the
 * sale kind, prices, reward amounts, presale state, shop, HTML content, images, rebate tags,
 * specs, reviews and open group buys. Every number and flag arrives as a string except
 * is_collection, so callers compare text, as in "3".equals(getType()) in the spec dialog.
 */
package com.lm.lanyi.mall.entity;

import java.util.List;

/**
 * A product's detail page. type is the kind of sale ("1" normal with cart, "3" group buy, "5"
 * one-yuan, "7" sign-in points, "8" free, "9" exchange, "10", "11" voucher, "12" contribution,
 * "13", "14"); is_presell "0" normal, "1" presale (presell_end_time in seconds), "2" group buy.
 * one_id is "" unless the product is a one-yuan lot; coin and sugar are numbers as text; content
 * is the detail page's HTML.
 */
public class ProductDetailEntity {
    private String _id;
    /**
     * Compared as text. The spec dialog shows add-to-cart only for "1" and routes "3" to a group
     * buy.
     */
    private String type;
    private String title;
    private String price;
    private String original_price;
    private String percentage_title;
    private String choose_title;
    private String give_tips;
    private String coin;
    private String sugar;
    private String give_yuandou;
    private String give_money;
    private String sales_nums;
    private String is_presell;
    private String presell_end_time;
    private String presell_send_date;
    private String see_video;
    /**
     * The only boolean field; its getter is named getIs_collection.
     */
    private boolean is_collection;
    private String one_id;
    private String business_id;
    private String business_uid;
    private String business_title;
    private String business_img_url;
    private String content;
    /**
     * The spec dialog uses the first entry as its picture when the list is neither null nor empty.
     */
    private List<String> group_images;
    private List<String> rebate;
    /**
     * The same type the spec dialog gets from its host through getProductDetails. Each spec's
     * count is set on the device, not by the server.
     */
    private ProductDetailSpecEntity spec;
    /**
     * Reviews use the same EvaluationData type as the rows of ProductEvaluateAdapter.
     */
    private List<EvaluationEntity.EvaluationData> comment;
    /**
     * The product's open group buys, each with the starter and how many buyers it still needs.
     */
    private ProductDetailGroup group_history;

    public String get_id() {
        return _id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPercentage_title() {
        return percentage_title;
    }

    public String getChoose_title() {
        return choose_title;
    }

    public String getGive_tips() {
        return give_tips;
    }

    public String getCoin() {
        return coin;
    }

    public String getSugar() {
        return sugar;
    }

    public String getGive_yuandou() {
        return give_yuandou;
    }

    public String getGive_money() {
        return give_money;
    }

    public String getSales_nums() {
        return sales_nums;
    }

    public String getIs_presell() {
        return is_presell;
    }

    public String getPresell_end_time() {
        return presell_end_time;
    }

    public String getPresell_send_date() {
        return presell_send_date;
    }

    public String getSee_video() {
        return see_video;
    }

    public boolean getIs_collection() {
        return is_collection;
    }

    public String getOne_id() {
        return one_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public String getBusiness_uid() {
        return business_uid;
    }

    public String getBusiness_title() {
        return business_title;
    }

    public String getBusiness_img_url() {
        return business_img_url;
    }

    public String getContent() {
        return content;
    }

    public List<String> getGroup_images() {
        return group_images;
    }

    public List<String> getRebate() {
        return rebate;
    }

    public ProductDetailSpecEntity getSpec() {
        return spec;
    }

    public List<EvaluationEntity.EvaluationData> getComment() {
        return comment;
    }

    public ProductDetailGroup getGroup_history() {
        return group_history;
    }
}
