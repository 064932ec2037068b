/*
 * Tracks whether the app is in the foreground from activity lifecycle calls, using two flags
 * shared by the resume, pause and stop handlers. A pause clears both flags, a resume marks that an
 * activity is showing, and a stop marks that the previous one has gone, so the order of these
 * calls decides whether setState fires. Each detected move updates inForeground and is reported to
 * the registered listeners.
 */
package com.supersonic.wisdom.library.domain.watchdog;

import com.supersonic.wisdom.library.domain.watchdog.dto.ActivityEvent;
import com.supersonic.wisdom.library.domain.watchdog.dto.ActivityExtras;
import com.supersonic.wisdom.library.domain.watchdog.interactor.ActivityCallbacks;
import com.supersonic.wisdom.library.domain.watchdog.listsener.ForegroundListener;

import java.util.ArrayList;
import java.util.List;

public class ForegroundWatchdog extends ActivityCallbacks {

    /**
     * setState calls these in list order.
     */
    public List<ForegroundListener> listeners = new ArrayList<>(1);

    /**
     * Starts true before any lifecycle call has been seen.
     */
    public boolean inForeground = true;
    public boolean runningStopOfPreviousActivity = false;
    public boolean runningCreateOfCurrentActivity = false;

    public ForegroundWatchdog(String packageName) {
    }

    public enum ForegroundState {MOVE_TO_BG, MOVE_TO_FG}

    /**
     * Any state other than MOVE_TO_FG, including null, counts as background; listeners are called
     * on each call, without comparing against the previous value of inForeground.
     */
    public final void setState(ForegroundState state) {
        inForeground = ForegroundState.MOVE_TO_FG == state;
        if (inForeground) {
            for (ForegroundListener listener : listeners) {
                listener.onMoveToForeground();
            }
        } else {
            for (ForegroundListener listener : listeners) {
                listener.onMoveToBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(ActivityEvent event) {
        // empty
    }
    @Override
    public void onActivityCreated(ActivityEvent event, ActivityExtras extras) {
        // empty
    }
    /**
     * Coming back to the foreground is detected when an activity resumes after
     * an activity was stopped without another one resuming in between.
     */
    @Override
    public void onActivityResumed(ActivityEvent event) {
        // Switching from activity A to B: A's pause clears both flags, B's resume sets this one
        // while stop is still false so nothing fires, then A's stop finds this flag set and
        // reports no background move.
        runningCreateOfCurrentActivity = true;
        if (runningStopOfPreviousActivity){
            setState(ForegroundState.MOVE_TO_FG);
        }
        // Cleared so a later resume with no new stop does not report foreground again.
        runningStopOfPreviousActivity = false;
    }
    @Override
    public void onActivityPaused(ActivityEvent event) {
        // Clearing both means only a stop that comes after this pause and before the next resume
        // can report the background move.
        runningCreateOfCurrentActivity = false;
        runningStopOfPreviousActivity = false;
    }
    @Override
    public void onActivityPaused(ActivityEvent event, ActivityExtras extras) {

    }
    /**
     * Moving to the background is detected when an activity stops and no other
     * activity has resumed since the last pause.
     */
    @Override
    public void onActivityStopped(ActivityEvent event) {
        // Leaving the app: A's pause clears both flags, A's stop sets this one and finds no resume
        // since, so it reports background; A's next resume sees this flag and reports foreground.
        runningStopOfPreviousActivity = true;
        if (!runningCreateOfCurrentActivity){
            setState(ForegroundState.MOVE_TO_BG);
        }
    }
    @Override
    public void onActivityDestroyed(ActivityEvent event) {
        // empty
    }
}
