/*
 * Lets the keyboard's Done action submit the password form.
 */
package com.dalreno.molyo.activity.my;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PwdEditorActionListener implements TextView.OnEditorActionListener {

	final ChangePwdActivity activity;

	PwdEditorActionListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true consumes the Done action. Any other action returns false, so the text
		// view handles it normally.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.submit();
			return true;
		}
		return false;
	}
}
