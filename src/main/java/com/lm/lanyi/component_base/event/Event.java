package com.lm.lanyi.component_base.event;

/**
 * Events posted on {@link com.lm.lanyi.component_base.rx.RxBus}.
 */
public class Event {

    /**
     * With exit true, every screen built on the base activities finishes.
     */
    public static class ExitEvent {
        public boolean exit;
    }
}
