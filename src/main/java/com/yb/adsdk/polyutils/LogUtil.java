package com.yb.adsdk.polyutils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtil {
    public static final String TAG = "YBAdSdk";

    /** Logging is on when the tag is loggable at DEBUG (adb shell setprop log.tag.YBAdSdk DEBUG). */
    public static boolean isLogEnable() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String msg) {
        if (isLogEnable()) {
            Log.d(TAG, msg);
        }
    }

    public static void exShowToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
