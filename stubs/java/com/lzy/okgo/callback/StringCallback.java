// Stand-in for OkGo (com.lzy.net:okgo 3.x), not served here: only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Receives the reply body as text, on the main thread.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
