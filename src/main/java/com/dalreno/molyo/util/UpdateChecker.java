package com.dalreno.molyo.util;

import android.content.Context;

/**
 * Update check. The update service the app used is not part of this build, so both entry points
 * only log the request.
 */
public class UpdateChecker {

    public static void checkUpdate(Context context) {
        Logger.log("update check: no update service");
    }

    public static void check(Context context) {
        checkUpdate(context);
    }
}
