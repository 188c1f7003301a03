/*
 * Runs the stored Runnable when a dialog button is clicked; a null Runnable makes the click a
 * no-op.
 */
package com.dalreno.molyo.util;

import android.content.DialogInterface;

final class RunnableClickListener implements DialogInterface.OnClickListener {
    final Runnable action;

    RunnableClickListener(Runnable action) {
	this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	if (action != null) {
	    action.run();
	}
    }
}
