package com.lm.lanyi.mine.bean;

/**
 * One entry of the mine page. type picks what a tap does; arouter/topRouter are routes, inter the
 * module they get; iconImge a local drawable id used when img_url is empty; order_num a badge.
 */
public class MineColumnBean {
    private int type;
    private String title;
    private String img_url;
    private String iconImge;
    private String arouter;
    private String topRouter;
    private String inter;
    private String link_url;
    private String order_num;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIconImge() {
        return iconImge;
    }

    public String getArouter() {
        return arouter;
    }

    public String getTopRouter() {
        return topRouter;
    }

    public String getInter() {
        return inter;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getOrder_num() {
        return order_num;
    }
}
