/*
 * Holds a single Handler bound to the main looper, created when the class loads; all four getters
 * return that same instance, so work posted through any of them runs in order on the UI thread.
 */
package com.dalreno.molyo.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, for posting UI work and delayed tasks.
 */
public class MainHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return handler;
    }

    public static Handler getInstance() {
        return handler;
    }

    public static Handler getMainHandler() {
        return handler;
    }

    public static Handler get() {
        return handler;
    }
}
