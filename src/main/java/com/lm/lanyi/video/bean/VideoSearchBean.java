/*
 * Holds search hits of mixed kinds in one list. Each DataDTO carries user, video and room fields
 * together, and type decides which group a screen reads. Only DataDTO is Serializable, so a single
 * hit can go into a Bundle but the outer holder cannot. follow_status is the only field with a
 * setter; everything else is read as parsed.
 */
package com.lm.lanyi.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Search hits of Video/1025. type tells what a hit is: "2" video, "3" user, "4" live room. The hits
 * travel in a Bundle (VideoListActivity, LivePlayActivity), hence Serializable.
 */
public class VideoSearchBean {
    /**
     * The holder does not implement Serializable, so pass single hits or a list of them, not this
     * object.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Fields that do not belong to a hit's type stay null, or 0 for the counts; for example, a
     * user hit has star 0.
     */
    public static class DataDTO implements Serializable {
        private String type;
        private String uid;
        private String nick_name;
        private String avatar;
        private String fans;
        /**
         * "0" not followed, "1" followed, "2" follows me, "3" mutual.
         */
        private String follow_status;
        /**
         * The video id is named video_id here, while VideoListBean uses id, so copying a hit into
         * that bean means mapping the field by hand.
         */
        private String video_id;
        private String video_url;
        private String cover_url;
        private String title;
        private String create_time;
        private int star;
        private int comment;
        private int relay;
        private String is_star;
        private String is_follow;
        private String goods_id;
        private String goods_title;
        private String address;
        private String longitude;
        private String latitude;
        /**
         * The room ids read for a type "4" hit; null when the keys are absent.
         */
        private String room_id;
        private String group_id;

        public String getType() {
            return type;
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

        public String getFans() {
            return fans;
        }

        public String getFollow_status() {
            return follow_status;
        }

        /**
         * The one setter, so a follow toggled in the results updates this hit; for example,
         * following a "0" user sets "1".
         */
        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getStar() {
            return star;
        }

        public int getComment() {
            return comment;
        }

        public int getRelay() {
            return relay;
        }

        public String getIs_star() {
            return is_star;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getAddress() {
            return address;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getGroup_id() {
            return group_id;
        }
    }
}
