// Stand-in for OkGo (com.lzy.net:okgo 3.x), not served here: only the members this app calls.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
