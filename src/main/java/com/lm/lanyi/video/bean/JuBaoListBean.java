/*
 * Holds the report reasons from JSON; each row is a reason string plus a local select flag for the
 * screen to toggle.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * Report reasons (Video/1013).
 */
public class JuBaoListBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String reason;
        /**
         * Client-side choice, not in the JSON.
         */
        private boolean select;

        public String getReason() {
            return reason;
        }

        public boolean getSelect() {
            return select;
        }

        /**
         * The only setter in the class; reason has none.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
