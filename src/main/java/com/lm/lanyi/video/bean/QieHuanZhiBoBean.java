/*
 * Describes the room entered on a room switch: host id, title, avatar, star and viewer counts,
 * cart and follow flags, room status, the audience avatars and the goods on show. Two nested types
 * carry the audience entries and the shown goods. Only getters are given, so every value is read
 * exactly as it was parsed.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * The room entered when switching rooms (Live/1007).
 */
public class QieHuanZhiBoBean {
    private String uid;
    private String room_title;
    private String room_avatar;
    /**
     * Counts are kept as text, so any arithmetic on them needs a parse first.
     */
    private String star_num;
    private String see_num;
    /**
     * "1" shows the goods button.
     */
    private String is_show_cart;
    /**
     * "1" followed.
     */
    private String is_follow;
    /**
     * 0 not started, 1 live, 2 paused, 3 ended, 4 live again, -1 abnormal, -2 not started.
     */
    private int room_status;
    /**
     * Null when the key is absent; an empty list means no audience avatars to show.
     */
    private List<AudienceDTO> audience;
    /**
     * goods_id empty or "0" when no goods are shown.
     */
    private ShowGoodsDTO show_goods;

    public String getUid() {
        return uid;
    }

    public String getRoom_title() {
        return room_title;
    }

    public String getRoom_avatar() {
        return room_avatar;
    }

    public String getStar_num() {
        return star_num;
    }

    public String getSee_num() {
        return see_num;
    }

    public String getIs_show_cart() {
        return is_show_cart;
    }

    public String getIs_follow() {
        return is_follow;
    }

    /**
     * An int field defaults to 0 when the key is missing, which by the status table reads as 0,
     * not started.
     */
    public int getRoom_status() {
        return room_status;
    }

    public List<AudienceDTO> getAudience() {
        return audience;
    }

    public ShowGoodsDTO getShow_goods() {
        return show_goods;
    }

    /**
     * One audience avatar. It has the same shape as TongZhiBean's AudienceDTO but is a separate
     * type, so an entry of one cannot be used as the other.
     */
    public static class AudienceDTO {
        private String uid;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * The goods card data. price is text and is shown as given.
     */
    public static class ShowGoodsDTO {
        private String goods_id;
        private String img_url;
        private String price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getPrice() {
            return price;
        }
    }
}
