package com.supersonic.wisdom.library.util;

public class Logger {

    public static final boolean DEBUG = true;

    /**
     * The bodies are empty, so calls log nothing whatever DEBUG says.
     */
    public static void logMessage(Object object, Object message) {
    }

    public static void logError(Object object, String message, Throwable throwable) {
    }

}
