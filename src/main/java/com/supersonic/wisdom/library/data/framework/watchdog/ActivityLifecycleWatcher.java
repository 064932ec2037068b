/*
 * Implements Android's activity lifecycle callbacks and relays each one to every non-null
 * ActivityInteractor in listeners, in list order. Each listener receives its own newly built
 * ActivityEvent, and the created and save-state callbacks also pass a new ActivityExtras; neither
 * object is filled from the activity or the Bundle here. The listeners are iterated with an
 * enhanced for loop, so a listener that adds or removes entries during a callback causes
 * ConcurrentModificationException.
 */
package com.supersonic.wisdom.library.data.framework.watchdog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.supersonic.wisdom.library.domain.watchdog.dto.ActivityEvent;
import com.supersonic.wisdom.library.domain.watchdog.dto.ActivityExtras;
import com.supersonic.wisdom.library.domain.watchdog.interactor.ActivityInteractor;
import com.supersonic.wisdom.library.domain.watchdog.interactor.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleWatcher implements ActivityTracker, Application.ActivityLifecycleCallbacks {
    public Application application;
    /**
     * Null entries are allowed; every callback skips them instead of failing.
     */
    public List<ActivityInteractor> listeners;

    {
        // Created in an instance initializer before the constructor body runs, starting with
        // capacity one.
        this.listeners = new ArrayList<>(1);
    }

    public ActivityLifecycleWatcher(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        for (ActivityInteractor listener : this.listeners) {
            if (listener == null) {
                continue;
            }

            // A fresh event per listener means one listener's changes to its event object are
            // never seen by the next.
            ActivityEvent event = new ActivityEvent();
            activity.getLocalClassName();
            // Only the created and save-state callbacks pass an ActivityExtras; the other five
            // pass the event alone.
            listener.onCreated(event, new ActivityExtras());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityInteractor listener : this.listeners) {
            if (listener == null) {
                continue;
            }

            ActivityEvent event = new ActivityEvent();
            activity.getLocalClassName();
            listener.onDestroyed(event);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityInteractor listener : this.listeners) {
            if (listener == null) {
                continue;
            }

            ActivityEvent event = new ActivityEvent();
            activity.getLocalClassName();
            listener.onPaused(event);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityInteractor listener : this.listeners) {
            if (listener == null) {
                continue;
            }

            ActivityEvent event = new ActivityEvent();
            activity.getLocalClassName();
            listener.onResumed(event);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        for (ActivityInteractor listener : this.listeners) {
            if (listener == null) {
                continue;
            }

            ActivityEvent event = new ActivityEvent();
            activity.getLocalClassName();
            listener.onSaveInstanceState(event, new ActivityExtras());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The started, resumed, paused, stopped and destroyed callbacks share this shape and
        // differ only in the interactor method called.
        for (ActivityInteractor listener : this.listeners) {
            if (listener == null) {
                continue;
            }

            ActivityEvent event = new ActivityEvent();
            activity.getLocalClassName();
            listener.onStarted(event);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityInteractor listener : this.listeners) {
            if (listener == null) {
                continue;
            }

            ActivityEvent event = new ActivityEvent();
            activity.getLocalClassName();
            listener.onStopped(event);
        }
    }
}
