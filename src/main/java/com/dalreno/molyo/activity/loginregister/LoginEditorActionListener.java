/*
 * Starts a login attempt when the keyboard's Done action fires on a text field. Any other action
 * id returns false, so the system's default handling still runs for it.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
	final LoginActivity activity;
    LoginEditorActionListener(LoginActivity activity) {
    	this.activity = activity;
    }

	@Override
	public boolean onEditorAction(TextView v, int id, KeyEvent keyEvent) {
	    if (id == EditorInfo.IME_ACTION_DONE) {
	    	activity.attemptLogin();
	        return true;
	    }
	    return false;
	}
}
