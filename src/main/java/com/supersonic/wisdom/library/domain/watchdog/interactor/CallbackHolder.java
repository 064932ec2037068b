package com.supersonic.wisdom.library.domain.watchdog.interactor;

public class CallbackHolder {

    /**
     * Public and non-final, so the callbacks can be swapped in place.
     */
    public ActivityCallbacks watchdog;

    public CallbackHolder(ActivityCallbacks watchdog) {
        this.watchdog = watchdog;
    }
}
