/*
 * Holds a page of comments with avatar, name, time, text, a star count and an is_star flag. Only
 * star and is_star have setters, so a like on a comment can update its row in place.
 */
package com.lm.lanyi.video.inputdialog;

import java.util.List;

/**
 * One page of a video's comments (Video/1010), parsed by the comment sheet.
 */
public class CommentBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * is_star is 1 when the signed-in user starred the comment, 0 otherwise.
     */
    public static class DataDTO {
        private String id;
        private String avatar;
        private String nick_name;
        private String create_time;
        private String comment;
        private int star;
        /**
         * An int here, while VideoListBean keeps its is_star as a string, so the two flags have
         * different types and cannot be compared directly.
         */
        private int is_star;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getComment() {
            return comment;
        }

        public int getStar() {
            return star;
        }

        /**
         * Use this together with setIs_star; for example, starring a comment with star 4 and
         * is_star 0 makes it star 5 and is_star 1.
         */
        public void setStar(int star) {
            this.star = star;
        }

        public int getIs_star() {
            return is_star;
        }

        public void setIs_star(int is_star) {
            this.is_star = is_star;
        }
    }
}
