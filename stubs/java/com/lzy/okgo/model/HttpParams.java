// Stand-in for OkGo (com.lzy.net:okgo 3.x), not served here: only the members this app calls
// (the app only declares a field of this type).
package com.lzy.okgo.model;

public class HttpParams {
}
