/*
 * When run, passes the app's code for a ShareSDK platform, together with that platform's stored
 * user id, token and expiry (converted to a string), to LoginActivity.thirdPartyLogin.
 */
package com.dalreno.molyo.activity.loginregister;

import cn.sharesdk.framework.Platform;

import com.dalreno.molyo.util.AppHelper;

class ThirdPartyLoginRunnable implements Runnable {
	final LoginActivity activity;
	final Platform platform;
	
	ThirdPartyLoginRunnable(LoginActivity activity, Platform platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void run() {
		activity.thirdPartyLogin(
				AppHelper.getPlatformCode(platform),
				platform.getDb().getUserId(),
				platform.getDb().getToken(),
				"" + platform.getDb().getExpiresIn());
	}
	
}
