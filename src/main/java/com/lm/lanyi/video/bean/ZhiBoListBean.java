/*
 * Holds a page of live rooms. Each room gives its id, host uid, cover, pull url and group id, and
 * every field has a setter.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * One page of live rooms (Live/1016).
 */
public class ZhiBoListBean {
    /**
     * Read from the key info rather than data, so a page sent under data would leave this null.
     */
    private List<InfoDTO> info;

    public List<InfoDTO> getInfo() {
        return info;
    }

    public static class InfoDTO {
        private String id;
        private String uid;
        private String cover_url;
        /**
         * The stream address to play; null when the key is absent.
         */
        private String pull_url;
        private String group_id;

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

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getPull_url() {
            return pull_url;
        }

        public void setPull_url(String pull_url) {
            this.pull_url = pull_url;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }
    }
}
