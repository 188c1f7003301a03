/*
 * Forwards to ToastUtils.showToast, so the toast is posted to the main thread.
 */
package com.dalreno.molyo.util;

import android.content.Context;

/**
 * Short toast for a message text.
 */
public class ToastHelper {

    public static void showToast(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }
}
