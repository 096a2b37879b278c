/*
 * Carries a promotion offer: a unit price as a double, the video's title and cover, the quantity
 * choices as text, and question and answer pairs.
 */
package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * Offer for promoting a video (Video/1014): unit price, the quantities offered and Q&A.
 */
public class ReMenMessBean {
    /**
     * A double, so price times a quantity can carry binary rounding; for example, 0.1 times 3
     * gives 0.30000000000000004.
     */
    private double price;
    private String video_title;
    private String cover_url;
    /**
     * The quantities are strings and must be parsed before they can be multiplied by price.
     */
    private List<String> num;
    private List<QuestionDTO> question;

    public double getPrice() {
        return price;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public List<String> getNum() {
        return num;
    }

    public List<QuestionDTO> getQuestion() {
        return question;
    }

    public static class QuestionDTO {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
