/*
 * Handles a plain-text login reply for LoginActivity. Failures are logged and reported as a
 * network error, and successes are logged and passed to handleLoginResponse. Both paths dismiss
 * the progress indicator first, and neither path touches the login button.
 */
package com.dalreno.molyo.activity.loginregister;

import com.loopj.android.http.TextHttpResponseHandler;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

class LoginTextResponseHandler extends TextHttpResponseHandler {
	final LoginActivity activity;
    LoginTextResponseHandler(LoginActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		Logger.error("statusCode=" + statusCode + ",responseString="
				+ responseString + ",throwable=" + throwable.toString());
		AppHelper.showNetworkError(activity.getContext(),
				statusCode, headers, responseString, throwable);

		activity.dismissProgress();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		Logger.debug("response=" + response);
		activity.dismissProgress();
		activity.handleLoginResponse(response);
	}
}
