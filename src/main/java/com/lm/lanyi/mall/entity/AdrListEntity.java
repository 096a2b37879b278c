/*
 * Holds the user's address list as read from JSON. Each entry carries an id, the receiver's name,
 * mobile and address text, and is exposed through getters only.
 */
package com.lm.lanyi.mall.entity;

import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AdrListEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One address entry; its fields are only filled by parsing, since there are no setters.
     */
    public static class DataBean {
        private String _id;
        private String name;
        private String mobile;
        private String address;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
