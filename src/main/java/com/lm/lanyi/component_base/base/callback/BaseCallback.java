package com.lm.lanyi.component_base.base.callback;

/**
 * Says that an action is done.
 */
public interface BaseCallback {
    void callback();
}
