package com.supersonic.wisdom.library.domain.watchdog.interactor;

/**
 * Marker for the classes that track activity lifecycles.
 */
public interface ActivityTracker {
}
