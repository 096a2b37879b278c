/*
 * Holds the category list from the server. Each Category carries a selection flag that only client
 * code changes, through setCheck.
 */
package com.lm.lanyi.mine.bean;

import java.util.List;

/**
 * The service categories a merchant can enter with; check is client-side.
 */
public class MerchantEntryBean {
    private List<Category> category;

    public List<Category> getCategory() {
        return category;
    }

    public static class Category {
        private String _id;
        private String title;
        /**
         * A new Category starts with check false, so nothing is selected until setCheck is called.
         */
        private boolean check;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
