/*
 * Dismisses a dialog from a DialogInterface button callback, ignoring which button fired.
 */
package com.dalreno.molyo.util;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }
}
