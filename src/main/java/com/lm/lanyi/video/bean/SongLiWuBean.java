package com.lm.lanyi.video.bean;

/**
 * Answer to sending a gift (Live/1012): no_money "1" means the balance is too low.
 */
public class SongLiWuBean {
    private String no_money;

    public String getNo_money() {
        return no_money;
    }
}
