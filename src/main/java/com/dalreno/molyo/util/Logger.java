/*
 * Wraps android.util.Log with two public static switches: debugEnabled gates d and its aliases
 * debug and logDebug, verboseEnabled gates log and both i methods, while w, warn and both error
 * methods always log. Messages go through String.valueOf, so a null message prints as "null"
 * instead of throwing.
 */
package com.dalreno.molyo.util;

import android.util.Log;

/**
 * App log: debug/verbose output can be switched off (MainActivity does so outside debug mode).
 */
public class Logger {
    private static final String TAG = "molyo";

    /**
     * Both switches start as true, so every level logs until something turns them off.
     */
    public static boolean debugEnabled = true;
    public static boolean verboseEnabled = true;

    public static void log(String msg) {
        if (verboseEnabled) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (verboseEnabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    /**
     * Same as i(msg) but with the caller's own tag; it is still gated by verboseEnabled, not by
     * debugEnabled.
     */
    public static void i(String tag, String msg) {
        if (verboseEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(Object msg) {
        if (debugEnabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logDebug(String msg) {
        d(msg);
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void logError(String msg) {
        error(msg);
    }
}
