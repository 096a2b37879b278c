/*
 * One selectable quantity label: title is its text and select marks whether it is chosen. Both can
 * be changed through setters.
 */
package com.lm.lanyi.bean;

/**
 * A quantity chip on the promotion screen. Client-side only.
 */
public class NumBean {
    private String title;
    private boolean select;

    public NumBean(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
