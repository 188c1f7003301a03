/*
 * Runnable that looks up a string resource when it runs and shows it through ToastUtils with a
 * duration argument of 3000.
 */
package com.dalreno.molyo.util;

import android.content.Context;

final class ShowToastResRunnable implements Runnable {
    final Context context;
    final int resId;

    ShowToastResRunnable(Context context, int resId) {
	this.context = context;
	this.resId = resId;
    }

    @Override
    public void run() {
	ToastUtils.showToast(context, context.getString(resId), 3000);
    }
}
