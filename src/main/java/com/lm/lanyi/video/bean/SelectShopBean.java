/*
 * Holds a list of goods. Each entry has an id, title, bus_title, price text and image from the
 * answer, plus a select flag that the client sets itself.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * Goods list (Video/1018 shop window, Video/1019 goods picker).
 */
public class SelectShopBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String title;
        private String bus_title;
        /**
         * Text, shown as given; parse it before doing any arithmetic.
         */
        private String price;
        private String img_url;
        /**
         * Client-side choice, not in the JSON.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBus_title() {
            return bus_title;
        }

        public String getPrice() {
            return price;
        }

        public String getImg_url() {
            return img_url;
        }

        /**
         * False after parsing, because the JSON never sets it; a list reloaded from the server
         * therefore loses earlier choices.
         */
        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
