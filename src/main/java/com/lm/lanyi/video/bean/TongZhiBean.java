/*
 * Decodes a room notice: type chooses its meaning and data holds the fields that kind of notice
 * fills. Callers switch on type first and then read only the fields that type uses. Fields the
 * notice did not send stay null, or 0 for the int.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * A room notice that arrives as a group custom message. type: 0 not started, 1/4 live, -1 abnormal,
 * 2 paused, -2/3 ended, 5 counts and audience, 6 gift effect, 7 goods shown, 8 goods hidden.
 */
public class TongZhiBean {
    /**
     * Defaults to 0 when the key is missing, which by the table reads as not started.
     */
    private int type;
    private DataDTO data;

    public int getType() {
        return type;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * One shape serves every notice type, so a given field is filled only by the types that send
     * it.
     */
    public static class DataDTO {
        private String star_num;
        private String see_num;
        private List<AudienceDTO> audience;
        /**
         * 1..7: the gift animation to play.
         */
        private int special_effects_type;
        private String title;
        private String goods_id;
        private String img_url;
        private String price;

        public String getStar_num() {
            return star_num;
        }

        public String getSee_num() {
            return see_num;
        }

        public List<AudienceDTO> getAudience() {
            return audience;
        }

        /**
         * 0 when absent, which lies outside the 1..7 range of animations.
         */
        public int getSpecial_effects_type() {
            return special_effects_type;
        }

        public String getTitle() {
            return title;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getPrice() {
            return price;
        }

        /**
         * The only nested type here with setters, so audience entries can be edited after parsing
         * while the rest of the notice cannot.
         */
        public static class AudienceDTO {
            private String uid;
            private String avatar;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
