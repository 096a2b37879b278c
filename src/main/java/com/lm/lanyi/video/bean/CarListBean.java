/*
 * A read-only holder filled from JSON: data lists the goods, each with id, title, price and
 * img_url as strings, reached only through getters.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * Goods shown in a live room (Live/1020).
 */
public class CarListBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String title;
        /**
         * Kept as text, so any arithmetic needs parsing first.
         */
        private String price;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
