package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * Recharge amounts offered in a live room (Live/1013).
 */
public class ChongZhiVideoListBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String price;
        /**
         * Client-side choice, not in the JSON.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
