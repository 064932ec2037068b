package com.yb.adsdk.polyutils;

import android.app.Activity;

public class UIUtils {
    /** True for a null activity, or one that is finishing or destroyed. */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
