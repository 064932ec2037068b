/*
 * Checks a list of permissions against the current process's pid and uid, and reports whether any
 * of them is not granted.
 */
package com.yb.adsdk.plugin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.yb.adsdk.polyutils.LogUtil;

public class PermissionsChecker {
    private final Context context;

    public PermissionsChecker(Context context) {
        this.context = context;
    }

    /** True when any of the permissions is not granted; with log, each missing one is logged. */
    public boolean lacksPermissions(boolean log, String... permissions) {
        boolean lacks = false;
        // The loop does not stop at the first missing permission, so with log set, every missing
        // one is logged. An empty list returns false.
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                lacks = true;
                if (log) {
                    LogUtil.d("lacks permission: " + permission);
                }
            }
        }
        return lacks;
    }
}
