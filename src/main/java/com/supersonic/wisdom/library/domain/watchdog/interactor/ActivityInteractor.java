/*
 * Seven hooks, each taking an ActivityEvent. onCreated and onSaveInstanceState also get
 * ActivityExtras. Unlike ActivityCallbacks, there is an onStarted hook and no form without extras.
 */
package com.supersonic.wisdom.library.domain.watchdog.interactor;

import com.supersonic.wisdom.library.domain.watchdog.dto.ActivityEvent;
import com.supersonic.wisdom.library.domain.watchdog.dto.ActivityExtras;

/**
 * Receives the activity lifecycle callbacks that ActivityLifecycleWatcher forwards.
 */
public interface ActivityInteractor {
    void onCreated(ActivityEvent event, ActivityExtras extras);

    void onStarted(ActivityEvent event);

    void onResumed(ActivityEvent event);

    void onPaused(ActivityEvent event);

    void onStopped(ActivityEvent event);

    void onDestroyed(ActivityEvent event);

    void onSaveInstanceState(ActivityEvent event, ActivityExtras extras);
}
