package com.dalreno.molyo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.PushData;
import com.dalreno.molyo.fragment.TabDiscoverFragment;
import com.dalreno.molyo.fragment.TabHomeFragment;
import com.dalreno.molyo.fragment.TabMyFragment;
import com.dalreno.molyo.fragment.TabSearchFragment;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.MainHandler;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.util.UpdateChecker;
import com.umeng.analytics.MobclickAgent;

/**
 * Hosts the four bottom tabs, routes push payloads to detail screens and polls the unread count
 * while a user is logged in and the screen is in front.
 */
public class MainActivity extends BaseActivity {

	// 2 once created, 1 after leaving through a second back press
	private static int stateFlag = -1;
	View[][] tabViews;
	View redPointView;
	String currentFragTag;
	MainActionReceiver actionReceiver;
	Runnable refreshTask = new MainPollingRunnable(this);
	long backPressInterval = 2000;
	long lastBackPressTime = 0;
	View.OnClickListener tabClickListener = new MainTabClickListener(this);
	int currentTab = 0;
	String[] tabTags = new String[] { "home", "find", "discover", "my" };
	SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new MainPreferenceListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Set before anything else so the static flag reads 2 for as long as this activity lives;
		// a double back press later drops it to 1.
		setStateFlag(true);
		initViews();
		// Runs on first creation too, so a push that launched the app opens its target straight
		// away; pushes that arrive later come through onNewIntent.
		handleIntent(getIntent());
		AppHelper.initPushClientId();

		Logger.log("savedInstanceState  ==null?" + (savedInstanceState == null));
		// After a restore the tab is selected again, but the saved fragment tag is read first so
		// showFragment hides or shows fragments the system already re-added instead of stacking a
		// second copy.
		if (savedInstanceState == null) {
			selectTab(currentTab);
		} else {
			restoreState(savedInstanceState);
		}
		checkCityLocation();
		initStatistics();
		MobclickAgent.openActivityDurationTrack(false);
		if (ToastUtils.isDebugMode(this)) {
			MobclickAgent.setCatchUncaughtExceptions(false);
			Logger.debugEnabled = true;
			Logger.verboseEnabled = true;
		} else {
			Logger.debugEnabled = false;
			Logger.verboseEnabled = false;
		}
	}

	private void restoreState(Bundle savedInstanceState) {
		currentFragTag = savedInstanceState.getString("currentFragTag");
		currentTab = savedInstanceState.getInt("currentCheckedPositon");
		selectTab(currentTab);
		Logger.log("currentFragTag=" + currentFragTag + ",currentCheckedPositon="
				+ currentTab);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("currentFragTag", currentFragTag);
		outState.putInt("currentCheckedPositon", currentTab);
	}

	private void initStatistics() {
		UpdateChecker.checkUpdate(getContext());
	}

	private void checkCityLocation() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			CityList.City city = AppHelper.getCurrentCity(getContext());
			Logger.log("city=" + city);
			CityList.LocationCity location = AppHelper.getLocatedCity(getContext());
			Logger.log("location=" + location);
			// The dialog needs a located city, a loaded city list and a located city that differs
			// from the selected one.
			if (location != null && AppHelper.getAvailableCities(getContext()) != null
					&& !CityList.City.isTwoCityEquals(city, location)) {
				CityList.City targetCity = AppHelper.findCityByName(
						AppHelper.getAvailableCities(getContext()), location.cityName);
				// Only offered when the located city is one of the supported cities.
				if (targetCity != null) {
					DialogHelper.showCitySwitchDialog(getContext(), location);
				}
			}
		} else {
			AppHelper.showCannotConnectError(getContext());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		startRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopRefresh();
	}

	private void startRefresh() {
		// Clears any queued run first, so calling this on every resume and every login broadcast
		// never leaves two copies of the polling task queued.
		stopRefresh();
		if (AppHelper.isLoggedIn(getContext())) {
			MainHandler.getInstance().post(refreshTask);
		}
	}

	private void stopRefresh() {
		MainHandler.getInstance().removeCallbacks(refreshTask);
	}

	protected void registerLocationCallback() {
		// Despite the name, this fetches the unread message count.
		AppHelper.fetchUnreadCount(getContext(), new MainUnreadCountCallback(this));
	}

	@Override
	public void handleIntent(Intent intent) {
		String pushData = intent.getStringExtra("pushData");
		Logger.log("handleIntent pushData:" + pushData);
		if (pushData != null) {
			handlePush(getContext(), pushData);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	public void onBackPressed() {
		final long pressedTime = System.currentTimeMillis();
		// The first press, or any press 2000 ms or more after the last one, only shows a toast.
		// For example, presses at t=0 and t=1500 exit, while presses at t=0 and t=2500 show the
		// toast twice.
		if (pressedTime - lastBackPressTime >= backPressInterval) {
			ToastUtils.showShort(this, R.string.press_back_again_to_exit);
			lastBackPressTime = pressedTime;
		} else {
			super.onBackPressed();
			setStateFlag(false);
		}
	}

	private static void setStateFlag(final boolean flag) {
		if (flag) {
			stateFlag = 2;
		} else {
			stateFlag = 1;
		}
	}

	@Override
	public void initViews() {
		final View homeClickView = findViewById(R.id.tab_home_click_view);
		final View homeNormal = findViewById(R.id.tab_home_normal);
		final View homeChecked = findViewById(R.id.tab_home_checked);
		final View findClickView = findViewById(R.id.tab_search_click_view);
		final View findNormal = findViewById(R.id.tab_search_normal);
		final View findChecked = findViewById(R.id.tab_search_checked);
		final View moreClickView = findViewById(R.id.tab_discover_click_view);
		final View moreNormal = findViewById(R.id.tab_discover_normal);
		final View moreChecked = findViewById(R.id.tab_discover_checked);
		final View myClickView = findViewById(R.id.tab_my_click_view);
		final View myNormal = findViewById(R.id.tab_my_normal);
		final View myChecked = findViewById(R.id.tab_my_checked);

		homeClickView.setOnClickListener(tabClickListener);
		findClickView.setOnClickListener(tabClickListener);
		moreClickView.setOnClickListener(tabClickListener);
		myClickView.setOnClickListener(tabClickListener);

		redPointView = findViewById(R.id.red_point_view);

		// each tab: { normal view, checked view }
		tabViews = new View[][] { { homeNormal, homeChecked },
				{ findNormal, findChecked }, { moreNormal, moreChecked },
				{ myNormal, myChecked } };
	}

	protected void selectTab(int tabIndex) {
		currentTab = tabIndex;
		// Each row of tabViews is { normal, checked }; the selected tab shows its checked view and
		// every other tab shows its normal view. tabIndex must be 0 to 3 to match tabTags and the
		// rows built in initViews.
		for (int i = 0; i < tabViews.length; i++) {
			if (tabIndex == i) {
				tabViews[tabIndex][0].setVisibility(View.GONE);
				tabViews[tabIndex][1].setVisibility(View.VISIBLE);

			} else {
				tabViews[i][0].setVisibility(View.VISIBLE);
				tabViews[i][1].setVisibility(View.GONE);
			}
		}
		showFragment(currentTab);
	}

	/**
	 * Reads the stored unread count; a missing value counts as 0 and hides the dot. INVISIBLE
	 * keeps the dot's layout space.
	 */
	protected void updateRedPoint() {
		int unreadMsgCount = ToastUtils.getPrefInt(getContext(),
				"PREFE_KEY_msg_unread_count", 0);
		if (unreadMsgCount > 0) {
			redPointView.setVisibility(View.VISIBLE);
		} else {
			redPointView.setVisibility(View.INVISIBLE);
		}
	}

	protected void showFragment(int tabIndex) {
		String targetTag = tabTags[tabIndex];
		FragmentManager fm = getSupportFragmentManager();
		// With no current tag this is the first fragment, so it is added without hiding anything.
		if (currentFragTag == null) {
			Fragment fragment = createFragment(tabIndex);
			if (fragment != null) {
				fm.beginTransaction().add(R.id.content_frame, fragment, targetTag).commit();
				currentFragTag = targetTag;
			}
		} else {
			if (!currentFragTag.equals(targetTag)) {
				Fragment from = fm.findFragmentByTag(currentFragTag);
				Fragment to = fm.findFragmentByTag(targetTag);
				// A fragment is only created the first time its tab is shown; after that it is
				// hidden and shown again, so its state is kept while other tabs are open.
				if (to == null) {
					to = createFragment(tabIndex);
				}
				if (to != null) {
					FragmentTransaction transaction = fm.beginTransaction();
					if (to.isAdded()) {
						transaction.hide(from).show(to).commit();
					} else {
						transaction.hide(from).add(R.id.content_frame, to, targetTag).commit();
					}
					currentFragTag = targetTag;
				}
			} else {
				Logger.log("same fragment tag.targetTag=" + targetTag + ",current="
						+ currentFragTag);
			}
		}
	}

	private Fragment createFragment(int tabIndex) {
		Fragment fragment = null;
		switch (tabIndex) {
		case 0:
			fragment = TabHomeFragment.newInstance(this);
			break;
		case 1:
			fragment = new TabSearchFragment();
			break;
		case 2:
			fragment = new TabDiscoverFragment();
			break;
		case 3:
			fragment = TabMyFragment.newInstance();
			break;
		default:
			break;
		}
		return fragment;
	}

	@Override
	public void registerReceivers() {
		if (actionReceiver == null) {
			actionReceiver = new MainActionReceiver();
		}
		// One receiver is registered under three filters, and a single unregisterReceiver call
		// later removes all three.
		registerReceiver(actionReceiver, new IntentFilter(
				"Action_Result_on_get_user_location"));
		registerReceiver(actionReceiver, new IntentFilter(
				"ACTION_I_login_or_logout"));
		registerReceiver(actionReceiver, new IntentFilter(
				"ACTION_network_changed"));
	}

	@Override
	public void unregisterReceivers() {
		super.unregisterReceivers();
		if (actionReceiver != null) {
			unregisterReceiver(actionReceiver);
		}
	}

	private void dispatchAction(Context context, Intent intent, String action) {
		if (action.equals("Action_Result_on_get_user_location")) {
			AppHelper.broadcastRefreshUi(context);
		} else if (action.equals("ACTION_I_login_or_logout")) {
			if (AppHelper.isLoggedIn(getContext())) {
				startRefresh();
			} else {
				stopRefresh();
			}
		} else if (action.equals("ACTION_network_changed")) {
			refreshLocationData(getContext());
		}
	}

	private void refreshLocationData(Context context) {
		Logger.log("");
		if (NetworkUtils.isNetworkAvailable(context)) {
			AppHelper.broadcastRefreshUi(context);
			AppHelper.startLocationService(context);
		}
	}

	private void handlePush(Context context, String pushData) {
		PushData data = ToastUtils.gson.fromJson(pushData, PushData.class);
		if (data != null && data.type != null) {
			// Content types open a detail screen by bId. Message types (resp, notice, letter)
			// switch to the "my" tab at index 3 before opening the message view. "other" opens its
			// URL when openType is w. Unknown or missing types are ignored.
			switch (data.type) {
			case shop:
				AppHelper.startShopDetail(context, data.bId, "");
				break;
			case active:
				AppHelper.startActiveDetailWithTitle(context, data.bId, "");
				break;
			case subj:
				AppHelper.startSubjectDetailWithTitle(context, data.bId, "");
				break;
			case exp:
				AppHelper.startExperienceDetailWithTitle(context, data.bId, "");
				break;
			case article:
				AppHelper.startArticleDetail(context, data.bId, "");
				break;
			case resp:
			case notice:
			case letter:
				selectTab(3);
				AppHelper.openPushMessage(context, data.type);
				break;
			case other:
				if (data.openType == PushData.OpenType.w && data.url != null) {
					startActivity(AppHelper.createUrlViewIntent(data.url));
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void initData() {
		super.initData();
		// The listener is added here and removed in releaseResources; both must use the same
		// prefsListener instance or the removal has no effect.
		ToastUtils.registerPrefListener(getContext(), prefsListener);
	}

	@Override
	public void releaseResources() {
		super.releaseResources();
		ToastUtils.unregisterPrefListener(this, prefsListener);
	}

	class MainActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Logger.log("action=" + action);
			if (action != null) {
				dispatchAction(context, intent, action);
			}
		}
	}

}
