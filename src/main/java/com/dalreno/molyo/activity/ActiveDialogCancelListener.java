/*
 * Dialog button handler with an empty click body, so pressing the button does nothing beyond the
 * dialog's own behavior.
 */
package com.dalreno.molyo.activity;

import android.content.DialogInterface;

class ActiveDialogCancelListener implements DialogInterface.OnClickListener {
    final ActiveDetailActivity activity;

    ActiveDialogCancelListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
