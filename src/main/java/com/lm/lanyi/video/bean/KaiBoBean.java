/*
 * Holds one room record as plain strings and a list, with a getter and setter for each field and
 * no checks or conversion. Field names match the keys in the sample comment, which also records
 * the meaning of the two status codes. Counts and flags stay as text, so callers must compare or
 * parse them as strings.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

public class KaiBoBean {

    /**
     * room_id : 3
     * room_avatar : aaaa1
     * room_title : 266565
     * room_status :0 1直播中 0 直播结束
     * is_follow : 0 0未关注 1已关注
     * see_num : 0
     * star_num : 0
     * audience : []
     */

    private String room_id;
    /**
     * push_url and group_id do not appear in the sample above; they are set and read like the
     * other fields.
     */
    private String room_avatar;
    private String room_title;
    private String room_status;
    private String is_follow;
    private String see_num;
    private String star_num;
    private String push_url;
    private String group_id;
    /**
     * Declared with a wildcard element type, so callers can read the audience elements only as
     * Object and cannot add to the list through this type.
     */
    private List<?> audience;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_avatar() {
        return room_avatar;
    }

    public void setRoom_avatar(String room_avatar) {
        this.room_avatar = room_avatar;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public String getRoom_status() {
        return room_status;
    }

    public void setRoom_status(String room_status) {
        this.room_status = room_status;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getSee_num() {
        return see_num;
    }

    public void setSee_num(String see_num) {
        this.see_num = see_num;
    }

    public String getStar_num() {
        return star_num;
    }

    public void setStar_num(String star_num) {
        this.star_num = star_num;
    }

    public List<?> getAudience() {
        return audience;
    }

    public void setAudience(List<?> audience) {
        this.audience = audience;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
