/*
 * Lets the user pick a shop near their located city from a searchable, paged, pull-to-refresh list
 * and returns it as the activity result. Loading starts from handleIntent: with a stored located
 * city the first page loads at once, otherwise a location request runs and ShopActionReceiver
 * resumes when a location, timeout or server-error broadcast arrives. Each page request is built
 * by buildShopRequest from the search text, the selected and located cities and the paging values.
 * returnSelectedShop puts the chosen shop into the result intent and closes the screen.
 */
package com.dalreno.molyo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;

public class NewExpeChooseShopActivity extends BaseNetWorkActivity {

	PullToRefreshListView listView;
	ShopListAdapter adapter;
	EditText searchEdit;
	View deleteView;
	public View footerView;
	PagedListLoader loader;
	ShopActionReceiver receiver;
	boolean hasPendingSearch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_expe_choose_shop);
		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void initViews() {
		super.initViews();
		footerView = getLayoutInflater().inflate(
				R.layout.layout_listview_footer_loading_dianping, null);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		searchEdit = (EditText) findViewById(R.id.searchEdtx);
		deleteView = findViewById(R.id.search_delete_view);
		adapter = new ShopListAdapter(this);
		// The footer is added before setAdapter, as ListView required on older Android versions,
		// and is passed as non-selectable so taps on it aren't treated as items.
		listView.getRefreshableView().addFooterView(footerView, null, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShopChooseItemClickListener(this));
		AppHelper.setupPullToRefresh(getContext(), listView, new ChooseShopRefreshTask(this));
		searchEdit.addTextChangedListener(new ChooseShopSearchWatcher(this));
		deleteView.setOnClickListener(new ChooseShopClearClickListener(this));
		searchEdit.setOnEditorActionListener(new ChooseShopSearchActionListener(this));
		View cancelView = findViewById(R.id.cancelBtn);
		if (cancelView != null) {
			cancelView.setOnClickListener(new ChooseShopCancelClickListener(this));
		}
	}

	protected void reloadShops() {
		loadShops();
	}

	@Override
	public void handleIntent(Intent intent) {
		loadShops();
	}

	/**
	 * Without a network this shows an error with a reload task instead of starting location. With
	 * a network, the outcome is expected back as one of the broadcasts registered in
	 * registerReceivers.
	 */
	final void requestLocation() {
		if (NetworkUtils.isNetworkAvailable(getContext())) {
			showLoading();
			AppHelper.startLocationServiceWithTimeout(this, false);
		} else {
			showNetworkError(new ChooseShopReloadTask(this));
		}
	}

	/**
	 * A stored located city skips the location request, since buildShopRequest needs its
	 * coordinates.
	 */
	public void loadShops() {
		if (AppHelper.getLocatedCity(getContext()) != null) {
			loadFirstPage();
		} else {
			requestLocation();
		}
	}

	public void loadFirstPage() {
		// The loader is created once and reused, so every later call restarts at page 1 with the
		// same list and footer.
		if (loader == null) {
			loader = new ChooseShopPagedLoader(this, getContext(),
					listView.getRefreshableView(), footerView);
		}
		loader.loadPage(1);
	}

	/**
	 * Returns the URL for one page of nearby shops, taking the city id from the selected city and
	 * the longitude and latitude from the located city, plus the trimmed keyword, page size, page
	 * number and isCurrentCity flag.
	 */
	String buildShopRequest(int page, int pageSize) {
		String keyword = searchEdit.getText().toString().trim();
		CityList.City cityFilter = AppHelper.getCurrentCity(getContext());
		CityList.LocationCity locatedCity = AppHelper.getLocatedCity(getContext());
		Logger.log("location=" + locatedCity);
		// 1 when the located city is the selected one and is a supported city
		int isCurrentCity;
		// All three tests must hold. For example, a located city that equals the selected one but
		// is missing from the available-city list still gives 0.
		if (locatedCity != null
				&& CityList.City.isTwoCityEquals(cityFilter, locatedCity)
				&& AppHelper.findCityByName(AppHelper.getAvailableCities(getContext()),
						locatedCity.cityName) != null) {
			isCurrentCity = 1;
		} else {
			isCurrentCity = 0;
		}
		String url;
		if (TextUtils.isEmpty(keyword)) {
			url = ApiUrls.ShopUrls.getAroundShopList(cityFilter.id, keyword,
					locatedCity.longitude, locatedCity.latitude, pageSize, page,
					isCurrentCity);
		} else {
			url = ApiUrls.ShopUrls.getAroundShopList(cityFilter.id, keyword,
					locatedCity.longitude, locatedCity.latitude, pageSize, page,
					isCurrentCity);
		}
		return url;
	}

	void updateEmptyState() {
		showSuccess();
	}

	void showLoadError() {
		showNetworkError(new ChooseShopReloadTask(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the soft keyboard so it doesn't remain shown once this screen is left.
		ToastUtils.hideSoftInput(this, searchEdit);
	}

	/**
	 * Hides the keyboard before closing and returns the shop under the "shop" extra with
	 * RESULT_OK.
	 */
	protected void returnSelectedShop(Shop.NewExpChooseShop shop) {
		ToastUtils.hideSoftInput(this, searchEdit);
		Logger.log("shop=" + shop);
		Intent intent = new Intent();
		intent.putExtra("shop", shop);
		setResult(Activity.RESULT_OK, intent);

		closeActivity();

	}

	class ShopListAdapter extends BaseListAdapter2 {

		public ShopListAdapter(Context context) {
			super(context);
		}

		@Override
		public void bindViewHolder(Object holder, int position) {
			bindHolder((ShopViewHolder) holder, position);
		}

		@Override
		public Object createViewHolder(int viewType, View view) {
			return createHolder(viewType, view);
		}

		@Override
		public View createItemView(int viewType) {
			return getInflater().inflate(R.layout.layout_nearby_shop_list_item, null);
		}

		public ShopViewHolder createHolder(int viewType, View view) {
			return new ShopViewHolder(view);
		}

		public void bindHolder(ShopViewHolder holder, int position) {
			Shop.NewExpChooseShop shop = (Shop.NewExpChooseShop) getItem(position);
			holder.shop = shop;
			holder.addressText.setText(shop.address);
			// A distance of exactly 0 leaves the label blank instead of showing a formatted zero
			// distance.
			if (shop.distance == 0) {
				holder.distanceText.setText("");
			} else {
				String distanceStr = AppHelper.formatDistance(shop.distance);
				holder.distanceText.setText(distanceStr);
			}
			holder.nameText.setText(shop.name);
			AppHelper.ShopDataType type = AppHelper.findShopDataTypeByCode(shop.sourceType);
			// The logo shows only for shops whose source type code maps to Molyo_Shop. Setting
			// both states keeps a reused row from showing a previous shop's logo.
			if (type == AppHelper.ShopDataType.Molyo_Shop) {
				holder.logoView.setVisibility(View.VISIBLE);
			} else {
				holder.logoView.setVisibility(View.GONE);
			}
		}

		public class ShopViewHolder {
			Shop.NewExpChooseShop shop;
			TextView nameText;
			TextView distanceText;
			TextView addressText;
			ImageView logoView;

			public ShopViewHolder(View view) {
				nameText = (TextView) view.findViewById(R.id.shopname_txtv);
				distanceText = (TextView) view.findViewById(R.id.distance_txtv);
				addressText = (TextView) view.findViewById(R.id.addr_txtv);
				logoView = (ImageView) view.findViewById(R.id.molyo_logo);
			}
		}
	}

	@Override
	public void registerReceivers() {
		// The receiver is created once, so every register call and the single unregisterReceiver
		// call use the same instance. Unregistering it removes all three filters at once.
		if (receiver == null) {
			receiver = new ShopActionReceiver();
		}
		registerReceiver(receiver, new IntentFilter(
				"Action_Result_on_get_user_location"));
		registerReceiver(receiver, new IntentFilter(
				"Action_Result_get_user_location_timeout"));
		registerReceiver(receiver, new IntentFilter(
				"Action_Result_molyo_server_error"));
	}

	@Override
	public void unregisterReceivers() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	class ShopActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A new location retries loadShops, which loads page 1 if a located city is now
			// stored.
			if (action.equals("Action_Result_on_get_user_location")) {
				dismissProgress();
				loadShops();
			} else if (action.equals("Action_Result_get_user_location_timeout")) {
				dismissProgress();
				AppHelper.showConnectTimeoutError(getContext());
				if (AppHelper.getLocatedCity(getContext()) != null) {
					loadFirstPage();
				} else {
					showLoadError();
				}
			} else if (action.equals("Action_Result_molyo_server_error")) {
				dismissProgress();
				AppHelper.showUnknownNetworkError(getContext());
			}
		}
	}
}
