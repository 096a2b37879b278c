/*
 * Holds one user's profile: id, name, avatar, intro, an is_me flag, six counts as text, and a
 * follow status. The follow status alone has a setter, so a follow button can change it without
 * reloading.
 */
package com.lm.lanyi.video.bean;

/**
 * A user's profile (Video/1002). Counts are text; is_me "1" is the signed-in user.
 */
public class VideoPersionBean {
    private String uid;
    private String nickname;
    private String avatar;
    private String introduction;
    /**
     * Text, and null when the key is absent.
     */
    private String is_me;
    private String star;
    private String follow;
    private String fans;
    private String sale;
    private String works;
    private String like;
    /**
     * "0" not followed, "1" followed, "2" follows me, "3" mutual.
     */
    private String follow_status;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIs_me() {
        return is_me;
    }

    public String getStar() {
        return star;
    }

    public String getFollow() {
        return follow;
    }

    public String getFans() {
        return fans;
    }

    public String getSale() {
        return sale;
    }

    public String getWorks() {
        return works;
    }

    public String getLike() {
        return like;
    }

    public String getFollow_status() {
        return follow_status;
    }

    /**
     * The caller must choose the next code, since nothing here derives it; for example, following
     * someone who already follows you moves "2" to "3".
     */
    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }
}
