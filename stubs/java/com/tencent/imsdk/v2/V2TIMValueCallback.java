// Stand-in for V2TIMValueCallback of the Tencent IM SDK (com.tencent.imsdk.v2), not served here:
// only the members this app calls.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
