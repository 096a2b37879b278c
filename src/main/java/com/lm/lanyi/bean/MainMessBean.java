package com.lm.lanyi.bean;

import java.util.List;

/**
 * The home page of the shop: navigation entries, shop tabs, brands and activity blocks.
 */
public class MainMessBean {
    private List<NavBean> nav;
    private List<AppShopBean> app_shop;
    private List<BrandListBean> brand_list;
    private List<ActivityListBean> activity_list;

    public List<NavBean> getNav() {
        return nav;
    }

    public List<AppShopBean> getApp_shop() {
        return app_shop;
    }

    public List<BrandListBean> getBrand_list() {
        return brand_list;
    }

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    /**
     * type picks what a tap opens; link_url is its argument (for "22" a package name, with
     * app_code as the fallback URI).
     */
    public static class NavBean {
        private String title;
        private String img_url;
        private String type;
        private String link_url;
        private String app_code;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getType() {
            return type;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getApp_code() {
            return app_code;
        }
    }

    /**
     * A shop tab. select is client-side, not in the JSON.
     */
    public static class AppShopBean {
        private String _id;
        private String title;
        private boolean select;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class BrandListBean {
        public String id;
        public String title;
        public String img_url;
    }

    /**
     * A banner with a strip of products; type and link_url say what a banner tap opens.
     */
    public static class ActivityListBean {
        public String id;
        public String type;
        public String img_url;
        public String link_url;
        public List<GoodListBean.DataBean> data;
    }
}
