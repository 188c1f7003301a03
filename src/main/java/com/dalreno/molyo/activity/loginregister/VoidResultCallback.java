/*
 * On success it opens the third step through gotoActivity3 with the value captured at
 * construction; onFinish does nothing, so completion alone never navigates.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.util.AppHelper;

class VoidResultCallback implements AppHelper.Callback<Void> {
	final ForgetPwdOfMobileAccountActivity2 activity;
	final String value;

	VoidResultCallback(ForgetPwdOfMobileAccountActivity2 activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void onSuccess(Void result) {
		activity.gotoActivity3(value);
	}
	
	@Override
	public void onFinish() {
		
	}
}
