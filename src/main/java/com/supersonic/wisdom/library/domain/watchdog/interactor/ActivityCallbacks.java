/*
 * Declares seven abstract lifecycle hooks, each taking an ActivityEvent. created and paused each
 * come in two forms, one of them also taking ActivityExtras, so a subclass must implement both
 * forms. There is no started hook.
 */
package com.supersonic.wisdom.library.domain.watchdog.interactor;

import com.supersonic.wisdom.library.domain.watchdog.dto.ActivityEvent;
import com.supersonic.wisdom.library.domain.watchdog.dto.ActivityExtras;

public abstract class ActivityCallbacks {
    public abstract void onActivityCreated(ActivityEvent event);

    public abstract void onActivityCreated(ActivityEvent event, ActivityExtras extras);

    public abstract void onActivityResumed(ActivityEvent event);

    public abstract void onActivityPaused(ActivityEvent event);

    public abstract void onActivityPaused(ActivityEvent event, ActivityExtras extras);

    public abstract void onActivityStopped(ActivityEvent event);

    public abstract void onActivityDestroyed(ActivityEvent event);
}
