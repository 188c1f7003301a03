/*
 * Shows shops near the user in a pull-to-refresh list that loads page by page. Loading goes
 * through loadShopList. Offline, it shows a network error with a retry action. Without a located
 * city, it starts a location request with a timeout. With a known city, the lazily created
 * NearbyShopPagedLoader fetches page 1. Location results arrive as broadcasts, which
 * PrivateBroadcastReceiver turns into another loadShopList or an error message. The receiver is
 * created in onPageShow and unregistered in onStartLoading.
 */
package com.dalreno.molyo.fragment.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.activity.search.FilterSearchShopAdapter;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;

/**
 * 附近店铺列表
 * 
 */
public class SearchNearbyShopListFragment extends BaseNetworkFragment {

	PullToRefreshListView listView;
	FilterSearchShopAdapter shopAdapter;
	/**
	 * Set to true by InitialLoadRunnable after each run; it decides whether a pull asks for
	 * location or reloads the list.
	 */
	boolean loaded = false;
	/**
	 * Non-null once onPageShow has created it; onPageShow returns early while it is set.
	 */
	PrivateBroadcastReceiver receiver;
	/**
	 * Built on the first loadNextPage and reused afterwards, so the footer view is inflated only
	 * once.
	 */
	PagedListLoader<PagedResult<Shop.FilterSearchShop>> pagedLoader;

	public static SearchNearbyShopListFragment newInstance() {
		SearchNearbyShopListFragment fragment = new SearchNearbyShopListFragment();
		// The bundle stays empty; onInitArgs ignores it and only starts loading.
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The view is set up before the arguments because onInitArgs starts loading into listView
		// and shopAdapter.
		onInitView(view);
		onInitArgs(getArguments());
	}

	public int getLayoutId() {
		return R.layout.activity_search_by_nearby;
	}

	@Override
	public void onInitView(View view) {
		super.onInitView(view);
		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		// Pulling the list runs InitialLoadRunnable, which decides between a location request and
		// a reload.
		AppHelper.setupPullToRefresh(getAppContext(), listView, new InitialLoadRunnable(this));
		shopAdapter = new FilterSearchShopAdapter(getAppContext());
		listView.setAdapter(shopAdapter);
		listView.setOnItemClickListener(new NearbyShopItemClickListener(this));
	}

	@Override
	public void onInitArgs(Bundle args) {
		loadShopList();
	}

	final void loadShopList() {
		if (NetworkUtils.isNetworkAvailable(getAppContext())) {
			if (AppHelper.getLocatedCity(getAppContext()) != null) {
				// A located city is enough to query; the list is loaded from its first page.
				loadNextPage();
			} else {
				requestUserLocation();
			}
		} else {
			showNetworkError(new NearbyShopReloadRunnable(this));
		}
	}

	/**
	 * Shows the loading state and starts the location service with a timeout; the outcome comes
	 * back later as one of the broadcasts handled by PrivateBroadcastReceiver.
	 */
	final void requestUserLocation() {
		if (NetworkUtils.isNetworkAvailable(getAppContext())) {
			showLoading();
			AppHelper.startLocationServiceWithTimeout(getAppContext(), false);
		} else {
			// Offline, the retry action is NearbyShopRefreshRunnable rather than the reload
			// runnable used by loadShopList.
			showNetworkError(new NearbyShopRefreshRunnable(this));
		}
	}

	/**
	 * Always asks the loader for page 1, so every call restarts the list from the first page; the
	 * loader and its footer are created only on the first call.
	 */
	public void loadNextPage() {
		if (pagedLoader == null) {
			View loadMoreView = getInflater().inflate(R.layout.layout_listview_footer, null);
			pagedLoader = new NearbyShopPagedLoader(this, getAppContext(), listView.getRefreshableView(), loadMoreView);
		}
		pagedLoader.loadPage(1);
	}

	public class PrivateBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A located city ends in loadShopList; on timeout a still-missing city shows a retry
			// prompt instead of asking for location again.
			if (action.equals("Action_Result_on_get_user_location")) {
				dismissProgressDialog();
				loadShopList();
			} else if (action.equals("Action_Result_get_user_location_timeout")) {
				dismissProgressDialog();
				AppHelper.showConnectTimeoutError(getAppContext());
				if (AppHelper.getLocatedCity(getAppContext()) != null) {
					loadShopList();
				} else {
					showNetworkError(new NearbyShopRefreshRunnable(SearchNearbyShopListFragment.this));
				}
			} else if (action.equals("Action_Result_molyo_server_error")) {
				// A server error only closes the dialog and shows a generic message; no reload or
				// retry prompt follows.
				Logger.debug("");
				dismissProgressDialog();
				AppHelper.showUnknownNetworkError(getAppContext());
			}
		}
	}

	@Override
	public void onPageShow() {
		// registered once: onPageShow runs on every resume
		if (receiver != null) {
			return;
		}
		receiver = new PrivateBroadcastReceiver();
		if (getAppContext() != null) {
			// The same receiver is registered on the application context once per action string.
			getAppContext().registerReceiver(receiver, new IntentFilter("Action_Result_on_get_user_location"));
			getAppContext().registerReceiver(receiver, new IntentFilter("Action_Result_get_user_location_timeout"));
			getAppContext().registerReceiver(receiver, new IntentFilter("Action_Result_molyo_server_error"));
		}
	}

	@Override
	public void onStartLoading() {
		if (receiver != null && getAppContext() != null) {
			// Unregisters from the same application context that onPageShow registered on.
			getAppContext().unregisterReceiver(receiver);
		}
	}

}
