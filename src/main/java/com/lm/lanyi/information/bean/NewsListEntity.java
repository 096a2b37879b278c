/*
 * Carries the server's fields under their reply key names and offers only getters. Every value is
 * a string, counts and times included.
 */
package com.lm.lanyi.information.bean;

/**
 * One news item as the server sends it (News/1002 and, with is_pass and date, News/1003).
 */
public class NewsListEntity {
    /**
     * Kept as a string id, named like its reply key.
     */
    private String _id;
    private String goods_id;
    private String img_url;
    private String detail;
    /**
     * Remaining sugar, as text, the same form NewsEntity's sugarCount takes.
     */
    private String leave_sugar;
    private String end_time;
    private String create_time;
    private String is_pass;
    private String date;

    public String get_id() {
        return _id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getDetail() {
        return detail;
    }

    public String getLeave_sugar() {
        return leave_sugar;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public String getDate() {
        return date;
    }
}
