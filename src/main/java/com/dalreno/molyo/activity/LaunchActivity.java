/*
 * Splash screen. It picks a splash image from the channel metadata, posts a message after 2000 ms,
 * and prepares the city and login state before going on. With a network and no located city, it
 * starts the location service, and the result broadcasts decide the next step. With a located
 * city, it loads app data at once. With no network, it restores the default city and schedules
 * home. Loading app data starts the city data, city list and auto-login requests together.
 * enterNextScreen finishes this screen and opens either the guide or the main screen.
 */
package com.dalreno.molyo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.activity.guide.GuideActivity;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.dao.LoggedUserDao;
import com.dalreno.molyo.model.LoggedUserModel;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.CityLoader;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;

public class LaunchActivity extends BaseActivity {
	
	@InjectView(R.id.splash_imgv) ImageView splash_imgv;
	
	boolean initialized = false;
	boolean locationReady = false;
	Handler handler;
	LocationResultReceiver locationReceiver;
	
	int retryCount;
	int maxRetryCount;
	/**
	 * The push payload from the launching intent, forwarded to the next screen.
	 */
	String pushData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_launch);
		ButterKnife.inject(this);
		
		// The channel is read from manifest metadata. "qq" picks a different splash image, and
		// null or any other value uses the default image.
		String currentChannel = ToastUtils.getMetaData(this, "UMENG_CHANNEL");
		Logger.log("currentChannel=" + currentChannel);
		if (currentChannel != null) {
			if (currentChannel.equals("qq")) {
				splash_imgv.setImageResource(R.drawable.img_splash_qq);
			} else {
				splash_imgv.setImageResource(R.drawable.img_splash);
			}
		} else {
			splash_imgv.setImageResource(R.drawable.img_splash);
		}
		
		initViews();
		handleIntent(getIntent());
		
		handler = new Handler(new LaunchHandlerCallback(this));
		// 显示图片两秒钟
		handler.sendEmptyMessageDelayed(1, 2000);
		if (NetworkUtils.isNetworkAvailable(this)) {
			// When there is no located city, the location broadcasts handled by
			// LocationResultReceiver drive the next step.
			if (AppHelper.getLocatedCity(getContext()) == null) {
				AppHelper.startLocationService(this);
			} else {
				loadAppData();
			}
		} else {
			// With no network, the default city is restored and home is scheduled without loading
			// data.
			openLocationSettings();
			scheduleHome();
		}
	}
	
	@Override
	public void registerReceivers() {
		if (locationReceiver == null) {
			locationReceiver = new LocationResultReceiver();
		}
		// One receiver handles all three actions, so unregisterReceivers removes it with a single
		// call.
		registerReceiver(locationReceiver, new IntentFilter("Action_Result_on_get_user_location"));
		registerReceiver(locationReceiver, new IntentFilter("Action_Result_get_user_location_timeout"));
		registerReceiver(locationReceiver, new IntentFilter("Action_Result_molyo_server_error"));
	}
	
	@Override
	public void unregisterReceivers() {
		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
		}
	}
	
	private void openLocationSettings() {
		AppHelper.restoreDefaultCity(getContext());
	}
	
	@Override
	public void initViews() {
		super.initViews();
	}
	
	@Override
	public void handleIntent(Intent intent) {
		pushData = intent.getStringExtra("pushData");
	}
	
	private void autoLogin(final Runnable runnable) {
		String lastLoginUserId = ToastUtils.getPreference(this, "PREFE_KEY_last_login_user_id", null);
		Logger.log("lastLoginUserid=" + lastLoginUserId);
		// With no saved user id, or no stored model for it, the continuation runs straight away
		// and launch goes on without a login.
		if (lastLoginUserId != null) {
			LoggedUserModel loggedUserModel = new LoggedUserDao().findById(lastLoginUserId);
			if (loggedUserModel != null) {
				Logger.log("loggedUserModel=" + loggedUserModel);
				renewOrLogin(loggedUserModel, runnable); 
			} else {
				if (runnable != null) {
					runnable.run();
				}
			}
		} else {
			if (runnable != null) {
				runnable.run();
			}
		}
	}
	
	private void renewOrLogin(final LoggedUserModel loggedUserModel, final Runnable runnable) {
		String url = ApiUrls.MemberUrls.getMemberInfo(loggedUserModel.userLoggedIn.accessToken, loggedUserModel.userId);
		ApiClient.get2(url, new LaunchUserInfoCallback(this, runnable, loggedUserModel));
	}
	
	void checkTokenAndLaunch(LoggedUserModel loggedUserModel, User user, Runnable runnable) {
		
		boolean needRenew = false;
		
		String lastAccessTokenCreateTimeStr = ToastUtils.getPreference(this, "PREFE_KEY_access_token_create_time", null);
		if (lastAccessTokenCreateTimeStr != null) {
			try {
				long lastAccessTokenCreateTime = Long.parseLong(lastAccessTokenCreateTimeStr);
				long nowTime = System.currentTimeMillis();
				// 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an int. The token is
				// renewed only if the current time is later than its creation time by more than
				// three days. A stored time in the future, or one that cannot be parsed, means no
				// renewal.
				if (nowTime > lastAccessTokenCreateTime && (nowTime - lastAccessTokenCreateTime) > 3 * 24 * 60 *60 * 1000) {
					needRenew = true;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (needRenew) {
			Logger.log("launch " + " need renew");
			renewAccessToken(loggedUserModel.userLoggedIn.accessToken, new LaunchTokenCallback(this, loggedUserModel, user, runnable));
		} else {
			Logger.log("launch " + " don't need renew");
			// The existing token is kept and saved together with the fresh user info.
			saveLoggedUser(loggedUserModel, loggedUserModel.userLoggedIn.accessToken, user);
			if (runnable != null) {
				runnable.run();
			}
		}
	}
	
	private void renewAccessToken(final String oldAccessToken, AppHelper.Callback<String> callback) {
		Logger.log("RenewAccessToken clienid=" + AppHelper.pushClientId);
		String url = ApiUrls.MemberUrls.checkAccessToken(oldAccessToken, AppHelper.pushClientId);
		ApiClient.get2(url,  new RenewTokenCallback(this, callback));
	}
	
	protected void saveLoggedUser(LoggedUserModel loggedUserModel, String accessToken, User user) {
		// The in-memory model is updated and saved through AppHelper, then written as JSON and
		// persisted with save().
		loggedUserModel.userLoggedIn.accessToken = accessToken;
		loggedUserModel.userLoggedIn.userInfo = user;
		AppHelper.saveLoggedInUser(getContext(), loggedUserModel.userLoggedIn);
		loggedUserModel.json = ToastUtils.gson.toJson(loggedUserModel.userLoggedIn);
		loggedUserModel.save();
	}
	
	final void initLocation() {
		AppHelper.logout(getContext());
	}
	
	private void loadAppData() {
		// The retry counters are reset on each load.
		retryCount = 0;
		maxRetryCount = 3;
		CityList.City city = AppHelper.getCurrentCity(getContext());
		Logger.log("currentChosenCity=" + city);
		// city.id is read without a null check. The three requests start together and do not wait
		// for each other.
		CityLoader.loadCityData(getContext(), city.id, new LaunchCounterListener(this));
		CityLoader.loadCityList(new LaunchCityListCallback(this));
		autoLogin(new LaunchCounterRunnable(this));
	}
	
	final void scheduleHome() {
		handler.sendEmptyMessage(3);
	}
	
	final void enterNextScreen() {
		// Finishes first so the launch screen is not left on the back stack behind the next
		// screen; a later home signal (each failed request sends one) then finds it finishing.
		if (isFinishing()) {
			return;
		}
		finish();
		int currentVersionCode = ToastUtils.getVersionCode(getContext());
		int lastVersionCode = ToastUtils.getIntPreference(getContext(), "PREFE_KEY_last_version_code", -1);
		int guideVersionCode = ToastUtils.getIntPreference(getContext(), "PREFE_KEY_new_guide_version_code", -1);
		Logger.log("versionCode=" + currentVersionCode + ",savedVersionCode=" + lastVersionCode + ",guideVersionCode=" + guideVersionCode);
		// 需要结合是否要引导页面
		if (lastVersionCode == -1 || 100 > guideVersionCode) {
			openGuideActivity();
		} else {
			openMainActivity();
		}
	}

	private void openMainActivity() {
		Intent mainIntent = new Intent(LaunchActivity.this, MainActivity.class);
		if (pushData != null) {
			mainIntent.putExtra("pushData", pushData);
		}
		startActivity(mainIntent);
	}

	private void openGuideActivity() {
		// pushData is added even when null, unlike the main-screen path.
		startActivity(new Intent(LaunchActivity.this, GuideActivity.class).putExtra("pushData", pushData));
	}
	
	class LocationResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("Action_Result_on_get_user_location")) {
				// A location result and a timeout are handled the same way: restore the default
				// city, then load data. A server error shows an error and goes home without
				// loading data.
				AppHelper.restoreDefaultCity(getContext());
				loadAppData();
			} else if (action.equals("Action_Result_get_user_location_timeout")) {
				AppHelper.restoreDefaultCity(getContext());
				loadAppData();
			} else if (action.equals("Action_Result_molyo_server_error")) {
				AppHelper.showUnknownNetworkError(getContext());
				AppHelper.restoreDefaultCity(getContext());
				scheduleHome();
			}
		}
		
	}

}
