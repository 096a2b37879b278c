/*
 * A JSON holder for gift rows: id, title, price and thumb are read-only strings, and select is the
 * one writable field, kept on the row for the screen.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * Gifts that can be sent in a live room (Live/1011).
 */
public class LiWuListBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String title;
        /**
         * Kept as text; parse it before doing arithmetic with it.
         */
        private String price;
        private String thumb;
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

        public String getPrice() {
            return price;
        }

        public String getThumb() {
            return thumb;
        }

        public boolean getSelect() {
            return select;
        }

        /**
         * Nothing here clears the other rows, so keeping a single gift selected is up to the
         * caller.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
