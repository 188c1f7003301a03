/*
 * Click listener that submits the password form, the same call the keyboard Done action makes.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;

class PwdSubmitClickListener implements View.OnClickListener {

	final ChangePwdActivity activity;

	PwdSubmitClickListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
