/*
 * A read-only JSON holder whose data rows carry a viewer's nick_name, avatar and gift_price, all
 * strings with getters only.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * Audience ranking of a live room (Live/1008).
 */
public class GuanZhongListBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String nick_name;
        private String avatar;
        /**
         * Kept as text as sent, so sorting or sums need parsing.
         */
        private String gift_price;

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGift_price() {
            return gift_price;
        }
    }
}
