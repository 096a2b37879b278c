/*
 * Read-only holder of the sign-in reply. With no setters, every field comes from deserialization.
 */
package com.lm.lanyi.mine.bean;

/**
 * The signed-in user (Mine/1001).
 */
public class LoginBean {
    private String access_token;
    private String uid;
    private String nick_name;
    private String avatar;
    /**
     * is_business is a String, so callers must compare it as text rather than as a number or
     * boolean.
     */
    private String is_business;

    public String getAccess_token() {
        return access_token;
    }

    public String getUid() {
        return uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_business() {
        return is_business;
    }
}
