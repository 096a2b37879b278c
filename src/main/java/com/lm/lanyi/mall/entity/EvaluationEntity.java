package com.lm.lanyi.mall.entity;

/**
 * Buyers' reviews of a product.
 */
public class EvaluationEntity {

    /**
     * One review: who wrote it (nick_name, avatar), when and what.
     */
    public static class EvaluationData {
        private String nick_name;
        private String avatar;
        private String content;
        private String create_time;

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
