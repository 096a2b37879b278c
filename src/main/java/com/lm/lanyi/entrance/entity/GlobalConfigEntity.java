/*
 * Holds the global configuration returned by the server, with nested holders for the default city,
 * the coin, sugar and menu entries. WelcomeActivity passes this class to BaseObserver, receives an
 * instance in onSuccess, and copies some of its values into App.model. Every member is a plain
 * getter/setter pair; only secret_url turns null into an empty string, and the other fields return
 * null when they were never set.
 */
package com.lm.lanyi.entrance.entity;

import java.util.List;

public class GlobalConfigEntity {

    /**
     * Kept as a String; WelcomeActivity copies it unchanged into App.model with setAd_switch, and
     * nothing here parses it.
     */
    private String ad_switch;
    /**
     * WelcomeActivity calls get_id() on this without a null check, so a response lacking def_city
     * makes that call throw.
     */
    private DefCityBean def_city;
    /**
     * Both title and img_url are read straight after getCoin(), so this must be non-null when the
     * config loads.
     */
    private CoinBean coin;
    private SugarBean sugar;
    private String logo;
    private String target_num;
    private String loading_title;
    private String system_title;
    private String first_level_team;
    private String second_level_team;
    private String treaty_url;
    private String secret_url;
    private String goods_id;
    private String circle_url;
    private String consult_url;
    /**
     * Null when the response had no menu; callers must check before iterating.
     */
    private List<MenuBean> menu;

    public String getConsult_url() {
        return consult_url;
    }

    public void setConsult_url(String consult_url) {
        this.consult_url = consult_url;
    }

    public String getAd_switch() {
        return ad_switch;
    }

    public void setAd_switch(String ad_switch) {
        this.ad_switch = ad_switch;
    }

    /**
     * Null-safe: returns "" rather than null, so App.model.setSecret_url never receives null from
     * this getter.
     */
    public String getSecret_url() {
        if(secret_url==null){
            return "";
        }else{
            return secret_url;

        }
    }

    public void setSecret_url(String secret_url) {
        // Stores "" for null, so the field stays non-null after any call to this setter.
        if(secret_url==null){
            this.secret_url =  "";
        }else{
            this.secret_url =  secret_url;
        }
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getCircle_url() {
        return circle_url;
    }

    public void setCircle_url(String circle_url) {
        this.circle_url = circle_url;
    }

    public DefCityBean getDef_city() {
        return def_city;
    }

    public void setDef_city(DefCityBean def_city) {
        this.def_city = def_city;
    }

    public CoinBean getCoin() {
        return coin;
    }

    public void setCoin(CoinBean coin) {
        this.coin = coin;
    }

    public SugarBean getSugar() {
        return sugar;
    }

    public void setSugar(SugarBean sugar) {
        this.sugar = sugar;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTarget_num() {
        return target_num;
    }

    public void setTarget_num(String target_num) {
        this.target_num = target_num;
    }

    public String getLoading_title() {
        return loading_title;
    }

    public void setLoading_title(String loading_title) {
        this.loading_title = loading_title;
    }

    public String getSystem_title() {
        return system_title;
    }

    public void setSystem_title(String system_title) {
        this.system_title = system_title;
    }

    public String getFirst_level_team() {
        return first_level_team;
    }

    public void setFirst_level_team(String first_level_team) {
        this.first_level_team = first_level_team;
    }

    public String getSecond_level_team() {
        return second_level_team;
    }

    public void setSecond_level_team(String second_level_team) {
        this.second_level_team = second_level_team;
    }

    public String getTreaty_url() {
        // Unlike getSecret_url, this returns null as stored; WelcomeActivity passes the result to
        // setAgreement_url without checking.
        return treaty_url;
    }

    public void setTreaty_url(String treaty_url) {
        this.treaty_url = treaty_url;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    public void setMenu(List<MenuBean> menu) {
        this.menu = menu;
    }

    /**
     * Default city; WelcomeActivity uses only _id, copied into App.model as the city id.
     */
    public static class DefCityBean {

        private String title;
        /**
         * Kept as a String; no numeric parsing happens here.
         */
        private String _id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * Coin display data: title becomes App.model's coin name and img_url its coin image URL.
     */
    public static class CoinBean {

        private String title;
        private String img_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * Same shape as CoinBean, with title and img_url, but WelcomeActivity does not read it.
     */
    public static class SugarBean {

        private String title;
        private String img_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * One menu entry with a type, a title and two icon URLs, def_icon and check_icon, stored
     * exactly as received.
     */
    public static class MenuBean {

        private String def_icon;
        private String check_icon;
        private String type;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


        public String getDef_icon() {
            return def_icon;
        }

        public void setDef_icon(String def_icon) {
            this.def_icon = def_icon;
        }

        public String getCheck_icon() {
            return check_icon;
        }

        public void setCheck_icon(String check_icon) {
            this.check_icon = check_icon;
        }

    }
}
