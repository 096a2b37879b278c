/*
 * A read-only JSON holder for user rows: uid, nick_name, avatar, fans and follow_status, all
 * strings reached through getters, with no setters.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * Follow or fans list (Video/1021, Video/1022).
 */
public class GuanZhuBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String uid;
        private String nick_name;
        private String avatar;
        /**
         * A count kept as text, not as an int.
         */
        private String fans;
        /**
         * "0" not followed, "1" followed, "2" follows me, "3" mutual.
         */
        private String follow_status;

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

        /**
         * Returned as it is; compare it with the string codes listed on the field, not as a
         * number.
         */
        public String getFollow_status() {
            return follow_status;
        }
    }
}
