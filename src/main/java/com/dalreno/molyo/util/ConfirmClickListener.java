/*
 * Passes each click, plus the dialog it was built with, on to the DialogViewListener. The dialog
 * is not dismissed here, and a null listener is ignored.
 */
package com.dalreno.molyo.util;

import android.app.Dialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final AppHelper.DialogViewListener listener;
    final Dialog dialog;

    ConfirmClickListener(AppHelper.DialogViewListener listener, Dialog dialog) {
	this.listener = listener;
	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	if (listener != null) {
	    listener.onClick(dialog, v);
	}
    }
}
