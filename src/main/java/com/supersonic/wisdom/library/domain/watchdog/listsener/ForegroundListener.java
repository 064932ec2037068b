/*
 * Two no-argument callbacks; EventsExample adds one that prints each to
 * ForegroundWatchdog.listeners.
 */
package com.supersonic.wisdom.library.domain.watchdog.listsener;

public interface ForegroundListener {
    void onMoveToForeground();

    void onMoveToBackground();
}
