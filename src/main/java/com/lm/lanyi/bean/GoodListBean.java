/*
 * Holds one page of products. Each entry carries an id, title, price, original price and image
 * address, all as strings.
 */
package com.lm.lanyi.bean;

import java.util.List;

/**
 * A page of products.
 */
public class GoodListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String _id;
        private String title;
        /**
         * Both prices are strings, so any arithmetic on them needs parsing first.
         */
        private String price;
        private String original_price;
        private String img_url;

        public String get_id() {
            return _id;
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

        public String getImg_url() {
            return img_url;
        }
    }
}
