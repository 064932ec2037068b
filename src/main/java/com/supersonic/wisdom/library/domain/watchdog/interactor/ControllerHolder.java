/*
 * Holds one ActivityTracker, given at construction, in a public field.
 */
package com.supersonic.wisdom.library.domain.watchdog.interactor;

public class ControllerHolder {

    public ActivityTracker controller;

    public ControllerHolder(ActivityTracker controller) {
        this.controller = controller;
    }
}
