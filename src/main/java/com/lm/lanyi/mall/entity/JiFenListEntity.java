package com.lm.lanyi.mall.entity;

import java.util.List;

/**
 * A page of products of the points shop.
 */
public class JiFenListEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * stock is the limit, sales_nums how many were taken, sugar the price in sign-in points.
     */
    public static class DataBean {
        private String _id;
        private String title;
        private String img_url;
        private String stock;
        private String sales_nums;
        private String sugar;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getStock() {
            return stock;
        }

        public String getSales_nums() {
            return sales_nums;
        }

        public String getSugar() {
            return sugar;
        }
    }
}
