package com.supersonic.wisdom.library.util;

import android.util.Log;

public class Logger {

    public static final boolean DEBUG = true;

    /**
     * Writes to android.util.Log while DEBUG is on, tagged with the object's string form.
     */
    public static void logMessage(Object object, Object message) {
        if (DEBUG) {
            Log.d(String.valueOf(object), String.valueOf(message));
        }
    }

    public static void logError(Object object, String message, Throwable throwable) {
        if (DEBUG) {
            Log.e(String.valueOf(object), message, throwable);
        }
    }

}
