/*
 * Adapts ActivityInteractor calls to the ActivityCallbacks methods of the one object given at
 * construction. Create, resume, pause, stop and destroy are forwarded, while start and
 * save-instance-state are dropped. Creation goes to the two-argument onActivityCreated and pause
 * to the one-argument onActivityPaused, so a ForegroundWatchdog here acts on pauses but not on
 * creations.
 */
package com.supersonic.wisdom.library.domain.watchdog.interactor;

import com.supersonic.wisdom.library.domain.watchdog.dto.ActivityEvent;
import com.supersonic.wisdom.library.domain.watchdog.dto.ActivityExtras;

/**
 * Joins ActivityLifecycleWatcher to the callbacks: each lifecycle call is handed on to watchdog.
 */
public class CallbackHolder implements ActivityInteractor {

    /**
     * Public and not final, so calls go to whatever object it holds when they arrive.
     */
    public ActivityCallbacks watchdog;

    public CallbackHolder(ActivityCallbacks watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public void onCreated(ActivityEvent event, ActivityExtras extras) {
        watchdog.onActivityCreated(event, extras);
    }

    @Override
    public void onStarted(ActivityEvent event) {
    }

    @Override
    public void onResumed(ActivityEvent event) {
        watchdog.onActivityResumed(event);
    }

    @Override
    public void onPaused(ActivityEvent event) {
        watchdog.onActivityPaused(event);
    }

    @Override
    public void onStopped(ActivityEvent event) {
        watchdog.onActivityStopped(event);
    }

    @Override
    public void onDestroyed(ActivityEvent event) {
        watchdog.onActivityDestroyed(event);
    }

    @Override
    public void onSaveInstanceState(ActivityEvent event, ActivityExtras extras) {
    }
}
