/*
 * Runnable that passes the stored text to ToastUtils.showToast with a duration argument of 3000
 * each time it runs.
 */
package com.dalreno.molyo.util;

import android.content.Context;

final class ShowToastTextRunnable implements Runnable {
    final Context context;
    final String text;

    ShowToastTextRunnable(Context context, String text) {
	this.context = context;
	this.text = text;
    }

    @Override
    public void run() {
	ToastUtils.showToast(context, text, 3000);
    }
}
