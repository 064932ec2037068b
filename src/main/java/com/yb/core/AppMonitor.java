/*
 * Process-wide singleton whose exit closes the current activity's task, when one is set, then
 * kills the process.
 */
package com.yb.core;

import android.app.Activity;
import android.os.Process;

import com.yb.adsdk.polybridge.SDKBridge;

public class AppMonitor {
    private static final AppMonitor INSTANCE = new AppMonitor();

    public static AppMonitor get() {
        return INSTANCE;
    }

    /** Closes the current activity's task and ends the process. */
    public void exit() {
        Activity activity = SDKBridge.getActivity();
        // With no activity set, the process is still killed.
        if (activity != null) {
            activity.finishAffinity();
        }
        Process.killProcess(Process.myPid());
    }
}
