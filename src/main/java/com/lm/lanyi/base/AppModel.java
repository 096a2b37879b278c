/*
 * Holds the signed-in user's token, uid, nickname, avatar and business flag, plus configuration
 * strings set from outside. The five user fields start as empty strings. restore(), which App
 * calls in onCreate, reloads them, and each of their setters writes through to the "lanyi"
 * preferences. The configuration fields live in memory only. A user setter called while
 * App.getInstance() is null changes only the in-memory value.
 */
package com.lm.lanyi.base;

/**
 * What the app knows at run time: the signed-in user (kept between runs through
 * {@link BaseSharedPreference}) and the global configuration the splash screen fetches.
 */
public class AppModel {

    private String access_token = "";
    private String uid = "";
    private String nick_name = "";
    private String avatar = "";
    private String is_business = "";

    /**
     * In memory only: null until set, and neither stored nor restored by this class.
     */
    private String city;
    private String city_id;
    private String ad_switch;
    private String coin_name;
    private String coin_url;
    private String agreement_url;
    private String secret_url;
    private String loading_title;
    private String goods_id;
    private String consult_url;
    private String boot_link;

    /**
     * Reads the signed-in user back from the store.
     */
    void restore() {
        // getString gives "" for a missing key, so on a first run every user field becomes an
        // empty string rather than null.
        BaseSharedPreference store = BaseSharedPreference.init();
        access_token = store.getString("access_token");
        uid = store.getString("uid");
        nick_name = store.getString("nick_name");
        avatar = store.getString("avatar");
        is_business = store.getString("is_business");
    }

    /**
     * Skips the write before App.onCreate has run, because BaseSharedPreference.init needs
     * App.getInstance() as its context. The change then lives only in memory.
     */
    private static void keep(String key, String value) {
        if (App.getInstance() != null) {
            BaseSharedPreference.init().putString(key, value);
        }
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
        // The field changes first, then the value is written with apply(), which saves
        // asynchronously.
        keep("access_token", access_token);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        keep("uid", uid);
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
        keep("nick_name", nick_name);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        keep("avatar", avatar);
    }

    public String getIs_business() {
        return is_business;
    }

    public void setIs_business(String is_business) {
        this.is_business = is_business;
        keep("is_business", is_business);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getAd_switch() {
        return ad_switch;
    }

    public void setAd_switch(String ad_switch) {
        this.ad_switch = ad_switch;
    }

    public void setCoin_name(String coin_name) {
        this.coin_name = coin_name;
    }

    public String getCoin_url() {
        return coin_url;
    }

    public void setCoin_url(String coin_url) {
        this.coin_url = coin_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public void setSecret_url(String secret_url) {
        this.secret_url = secret_url;
    }

    public void setLoading_title(String loading_title) {
        this.loading_title = loading_title;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setConsult_url(String consult_url) {
        this.consult_url = consult_url;
    }

    public String getBoot_link() {
        return boot_link;
    }
}
