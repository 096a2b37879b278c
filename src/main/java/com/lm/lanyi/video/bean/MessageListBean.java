/*
 * Holds one page of comments on a video as parsed data, with getters only and no setters.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * Comments of one video (Video/1010).
 */
public class MessageListBean {
    /**
     * Null when the answer has no data list, so check it before iterating.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String nick_name;
        private String comment;

        public String getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getComment() {
            return comment;
        }
    }
}
