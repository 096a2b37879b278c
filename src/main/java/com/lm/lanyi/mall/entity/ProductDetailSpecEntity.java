package com.lm.lanyi.mall.entity;

import java.util.List;

/**
 * The specs a product is sold in (title names the choice, e.g. "规格").
 */
public class ProductDetailSpecEntity {
    private String title;
    private List<SpecList> list;

    public String getTitle() {
        return title;
    }

    public List<SpecList> getList() {
        return list;
    }

    /**
     * One spec with its price and stock; count is the quantity the user picked (not in the JSON).
     */
    public static class SpecList {
        private String _id;
        private String title;
        private String price;
        private String stock;
        private String img_url;
        private int count;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
