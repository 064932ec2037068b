/*
 * Empty type with no members, passed to every lifecycle hook in ActivityCallbacks and
 * ActivityInteractor.
 */
package com.supersonic.wisdom.library.domain.watchdog.dto;

public class ActivityEvent {
}
