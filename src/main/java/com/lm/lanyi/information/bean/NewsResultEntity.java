package com.lm.lanyi.information.bean;

import java.util.List;

/**
 * A page of news; time is the cursor for the next page.
 */
public class NewsResultEntity {
    private String time;
    private List<NewsListEntity> data;

    public String getTime() {
        return time;
    }

    public List<NewsListEntity> getData() {
        return data;
    }
}
