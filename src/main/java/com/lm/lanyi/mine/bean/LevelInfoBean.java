/*
 * Read-only holder of the deserialized member level list. There are no setters, so its values come
 * only from deserialization.
 */
package com.lm.lanyi.mine.bean;

import java.util.List;

/**
 * The member levels; is_def 1 marks the user's own level.
 */
public class LevelInfoBean {
    /**
     * Stays null when the reply has no data field.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String level;
        private String title;
        /**
         * The percent is kept as text, just as it is received, and is never parsed here.
         */
        private String percent;
        private String img_url;
        private int is_def;

        public String getLevel() {
            return level;
        }

        public String getTitle() {
            return title;
        }

        public String getPercent() {
            return percent;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getIs_def() {
            return is_def;
        }
    }
}
