package com.lm.lanyi.mall.entity;

import java.util.List;

/**
 * The open group buys of a product, under a title.
 */
public class ProductDetailGroup {
    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One open group: who started it and how many buyers it still needs.
     */
    public static class ListBean {
        private String _id;
        private String nick_name;
        private String avatar;
        private String need_num;

        public String get_id() {
            return _id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNeed_num() {
            return need_num;
        }
    }
}
