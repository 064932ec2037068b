/*
 * Checks that the foreground watchdog, fed by an activity lifecycle watcher registered on the
 * application, reports the app leaving and returning, but stays quiet when one activity replaces
 * another. The listener records each callback in heard so a test can compare the exact sequence.
 */
package com.supersonic.wisdom.library;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.supersonic.wisdom.library.data.framework.watchdog.ActivityLifecycleWatcher;
import com.supersonic.wisdom.library.domain.watchdog.ForegroundWatchdog;
import com.supersonic.wisdom.library.domain.watchdog.interactor.CallbackHolder;
import com.supersonic.wisdom.library.domain.watchdog.listsener.ForegroundListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForegroundWatchdogTest {
    private final List<String> heard = new ArrayList<>();

    @Before
    public void register() {
        Application application = RuntimeEnvironment.getApplication();
        ActivityLifecycleWatcher watcher = new ActivityLifecycleWatcher(application);
        // Registering on the application makes every Robolectric-built activity's lifecycle reach
        // the watcher.
        application.registerActivityLifecycleCallbacks(watcher);
        ForegroundWatchdog watchdog = new ForegroundWatchdog(application.getPackageName());
        // CallbackHolder links the watcher to the watchdog, which was given the app's package
        // name.
        watcher.listeners.add(new CallbackHolder(watchdog));
        watchdog.listeners.add(new ForegroundListener() {
            @Override
            public void onMoveToForeground() {
                heard.add("foreground");
            }

            @Override
            public void onMoveToBackground() {
                heard.add("background");
            }
        });
    }

    @Test
    public void leavingAndReturningToTheAppIsHeard() {
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        // Stopping the only activity, with none started in its place, counts as going to the
        // background.
        game.pause().stop();
        assertEquals(List.of("background"), heard);

        // Bringing it back up yields one foreground report after the earlier background one.
        game.restart().start().resume();
        assertEquals(List.of("background", "foreground"), heard);
    }

    @Test
    public void switchingActivitiesReportsNothing() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        // The second activity starts before the first stops, so no gap with zero started
        // activities occurs and nothing is reported.
        Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        assertEquals(List.of(), heard);
    }
}
