// Stand-in for TXVodPlayConfig of the Tencent LiteAV SDK (com.tencent.rtmp), not served here for the
// JVM: only the settings this app makes; nothing is cached, as no video is fetched.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
