package com.welvilor.interactive.dare.utility;

/**
 * The app's own log calls, handed on to Android's log.
 */
public class Log {
    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
