/*
 * Click handler that dismisses the dialog given at construction; the clicked view is ignored.
 */
package com.dalreno.molyo.util;

import android.app.Dialog;
import android.view.View;

final class DismissButtonListener implements View.OnClickListener {
    final Dialog dialog;

    DismissButtonListener(Dialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	this.dialog.dismiss();
    }
}
