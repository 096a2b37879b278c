// Stand-in for youth Banner 1.4 (com.youth.banner), not served here: only the members this app calls.
package com.youth.banner.listener;

/**
 * Told which page was tapped (0 = the first image).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
