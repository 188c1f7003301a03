/*
 * Receives the reply to a login request made by LoginActivity. On failure it logs the status and
 * shows a network error; on a JSON reply it logs the reply and passes it to handleLoginResponse.
 * Both paths dismiss the progress indicator and re-enable the login button, so the user can try
 * again.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

class LoginResponseHandler extends ApiClient.JsonResponseHandler {
	final LoginActivity activity;
    LoginResponseHandler(LoginActivity activity) {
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
		activity.loginButton.setEnabled(true);
	}

	@Override
	public void handleJson(String response) {
		Logger.debug("response=" + response);
		activity.dismissProgress();
		activity.loginButton.setEnabled(true);
		activity.handleLoginResponse(response);
	}
}
