// Stand-in for JPTabBar (com.jpeng:JPTabBar), not served here: only the members this app calls.
package com.jpeng.jptabbar;

public interface BadgeDismissListener {
    void onDismiss(int position);
}
