/*
 * Bridges a view click to AppHelper.DialogViewListener. The dialog captured at construction is
 * passed along, so the listener receives both the dialog and the clicked view.
 */
package com.dalreno.molyo.util;

import android.app.Dialog;
import android.view.View;

/**
 * Passes the click to the listener together with the dialog; a null listener ignores it.
 */
final class DialogButtonClickListener implements View.OnClickListener {
    final AppHelper.DialogViewListener listener;
    final Dialog dialog;

    DialogButtonClickListener(AppHelper.DialogViewListener listener, Dialog dialog) {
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
