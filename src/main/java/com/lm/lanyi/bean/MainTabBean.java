package com.lm.lanyi.bean;

/**
 * One tab of the main screen, read from assets/maintab.json. type picks the tab's content.
 */
public class MainTabBean {
    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
