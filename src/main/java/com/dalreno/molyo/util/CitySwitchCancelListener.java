/*
 * Dialog button listener that holds no state, so one instance can serve any dialog; it only
 * dismisses the dialog.
 */
package com.dalreno.molyo.util;

import android.content.DialogInterface;

/**
 * "Cancel" of the city switch dialog: keeps the current city and closes the dialog.
 */
final class CitySwitchCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }
}
