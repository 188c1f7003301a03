/*
 * View click handler that closes the captured Dialog; the view argument plays no part.
 */
package com.dalreno.molyo.util;

import android.app.Dialog;
import android.view.View;

final class DismissViewListener implements View.OnClickListener {
    final Dialog dialog;

    DismissViewListener(Dialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	dialog.dismiss();
    }
}
