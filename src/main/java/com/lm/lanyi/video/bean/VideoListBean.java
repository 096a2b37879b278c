/*
 * Holds a page of videos. Each DataDTO carries the video's id, owner, urls, title, author name and
 * avatar, time, three counts, like and follow flags, linked goods, place and review state. Most
 * fields have setters, so a screen can change an entry in place instead of reloading the page.
 * review_status is public and is written through setReview_status with no getter, so readers use
 * the field itself; is_review has a getter and no setter.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * One page of videos (Video/1017 feeds, Video/1006 works, Video/1007 likes). DataDTO alone is
 * also the result of Video/1024 (one video).
 */
public class VideoListBean {
    /**
     * Null if the answer has no data key; an empty list is an empty page.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Counts (star, comment, relay) are numbers; flags (is_star, is_follow) are "0"/"1" strings.
     */
    public static class DataDTO {
        private String id;
        private String uid;
        private String video_url;
        private String cover_url;
        private String title;
        private String nick_name;
        private String avatar;
        private String create_time;
        /**
         * An int defaults to 0 when a count key is missing, so a missing count shows as 0.
         */
        private int star;
        private int comment;
        private int relay;
        /**
         * setIs_star and setStar are separate calls, so a toggle that changes one leaves the other
         * unchanged unless both are called; for example, liking a video with star 5 needs
         * setIs_star("1") and setStar(6).
         */
        private String is_star;
        private String is_follow;
        private String goods_id;
        private String goods_title;
        private String address;
        /**
         * Coordinates are text, so a map or distance calculation must parse them to numbers first;
         * null when the key is absent.
         */
        private String longitude;
        private String latitude;
        /**
         * "0" under review, "-1" rejected, "-2" taken down (the profile grid label).
         */
        private String is_review;
        /**
         * Read as a field by the players: 0 under review, 1 passed, 2 violation.
         */
        public int review_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getStar() {
            return star;
        }

        /**
         * Overwrites the count with no bound check, so a decrement below 0 is kept as given.
         */
        public void setStar(int star) {
            this.star = star;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public int getRelay() {
            return relay;
        }

        public void setRelay(int relay) {
            this.relay = relay;
        }

        public String getIs_star() {
            return is_star;
        }

        public void setIs_star(String is_star) {
            this.is_star = is_star;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        /**
         * A text status with no setter, so it stays as parsed. It differs from review_status,
         * which is an int on a different scale.
         */
        public String getIs_review() {
            return is_review;
        }

        public void setReview_status(int review_status) {
            this.review_status = review_status;
        }
    }
}
