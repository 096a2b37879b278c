// Stand-in for UMeng share (com.umeng.socialize), not served here: only the members this app calls.
package com.umeng.socialize.bean;

/**
 * Share targets.
 */
public enum SHARE_MEDIA {
    WEIXIN
}
