package com.lm.lanyi.component_base.base.callback;

/**
 * Hands back one text result, e.g. the address of an uploaded picture.
 */
public interface Callback {
    void callback(String data);
}
