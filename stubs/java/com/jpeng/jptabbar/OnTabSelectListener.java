// Stand-in for JPTabBar (com.jpeng:JPTabBar), not served here: only the members this app calls.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    /** true keeps the current tab and skips onTabSelect. */
    boolean onInterruptSelect(int index);
}
