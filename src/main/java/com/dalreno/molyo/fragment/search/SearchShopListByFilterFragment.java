/*
 * Lists shops that match one filter mode, chosen by the searchType argument: channel and category,
 * scene, or business district. Each factory stores its ids in the arguments. onInitArgs copies
 * them into fields, labels the two filter tabs, and calls reloadShops. That clears the list and
 * goes through loadShopList either to the lazily built FilterShopPagedLoader or to a location
 * request. The tabs open SearchFilterFragment windows as child fragments in one shared container,
 * and each toggle first closes the other windows. The windows' callbacks store the picked ids and
 * reload. canGoBack closes any open window before it allows a back step.
 */
package com.dalreno.molyo.fragment.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalreno.molyo.R;
import com.dalreno.molyo.cache.SearchTypeModelProvider;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.activity.search.FilterSearchShopAdapter;
import com.dalreno.molyo.activity.search.SearchByFilterActivity;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.model.SearchTypeModel;

import java.io.Serializable;

/**
 * 根据频道/子分类/场景/商圈搜索店铺
 */
public class SearchShopListByFilterFragment extends BaseNetworkFragment implements SearchByFilterActivity.BackHandler {

	PullToRefreshListView listView;
	TextView categorySceneText;
	TextView distanceText;
	FilterSearchShopAdapter shopAdapter;
	/**
	 * Current filter values. areaId and lifeCircleId stay empty until a district is picked, and a
	 * categoryId of "all" becomes an empty string before each load.
	 */
	String channelId = "", categoryId = "", sceneId = "", areaId = "", lifeCircleId = "";
	/**
	 * The default is replaced by the searchType argument in onInitArgs.
	 */
	String searchType = "channel_and_category";
	boolean initialized = false;
	PrivateBroadcastReceiver receiver;
	PagedListLoader<PagedResult<Shop.FilterSearchShop>> pagedLoader;
	View filtersLayout;
	View categorySceneClickView, distanceClickView;
	/**
	 * Set only in business district mode, from the selectedBusinessDistrict argument.
	 */
	CategoryScene.SearchBusinessDistrict businessDistrict;
	/**
	 * Tags under which each filter window is added to the child fragment manager; filterTags lets
	 * the close helpers look up every window.
	 */
	String categoryFilterTag = "SearchFilterFragment_category";
	String sceneFilterTag = "SearchFilterFragment_scene";
	String distanceFilterTag = "SearchFilterFragment_distance";
	String[] filterTags = new String[] { categoryFilterTag, sceneFilterTag, distanceFilterTag };
	/**
	 * Search options for the current city, looked up by its id; this class reads only its
	 * channels, to find a channel's name.
	 */
	SearchTypeModel searchTypeModel;

	/**
	 * Scene mode stores no channel or category id. onInitArgs therefore sets categoryId to "all",
	 * and reloadShops clears it again.
	 */
	public static SearchShopListByFilterFragment newSceneInstance(String searchType, String selectedSceneId, String selectedSceneName) {
		SearchShopListByFilterFragment fragment = new SearchShopListByFilterFragment();
		Bundle args = new Bundle();
		args.putString("searchType", searchType);
		args.putString("selectedSceneId", selectedSceneId);
		args.putString("selectedSceneName", selectedSceneName);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * A null selectedCategoryId is treated as "all", and the tab label then becomes a fixed prefix
	 * followed by the channel's name.
	 */
	public static SearchShopListByFilterFragment newCategoryInstance(String searchType, String selectedChannelId, String selectedCategoryId,
			String selectedCategoryName) {
		SearchShopListByFilterFragment fragment = new SearchShopListByFilterFragment();
		Bundle args = new Bundle();
		args.putString("searchType", searchType);
		args.putString("selectedChannelId", selectedChannelId);
		args.putString("selectedCategoryId", selectedCategoryId);
		args.putString("selectedCategoryName", selectedCategoryName);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * District mode stores the whole district object in the bundle as a Serializable and hides the
	 * filter bar.
	 */
	public static SearchShopListByFilterFragment newDistrictInstance(String searchType, CategoryScene.SearchBusinessDistrict businessDistrict) {
		SearchShopListByFilterFragment fragment = new SearchShopListByFilterFragment();
		Bundle args = new Bundle();
		args.putString("searchType", searchType);
		args.putSerializable("selectedBusinessDistrict", businessDistrict);
		fragment.setArguments(args);
		return fragment;
	}

	public int getLayoutId() {
		return R.layout.fragment_search_by_category_and_scene;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onInitView(view);
		// onInitArgs writes into the text views and filtersLayout that onInitView looks up, so the
		// view must be set up first.
		onInitArgs(getArguments());
	}

	@Override
	public void onInitArgs(Bundle args) {
		// A current city must be set, because the search options are chosen by its id.
		String id = AppHelper.getCurrentCity(getAppContext()).id;
		searchTypeModel = SearchTypeModelProvider.getSearchType(id);

		// Every factory sets searchType; ids that a factory did not set come back as null.
		this.searchType = args.getString("searchType");
		this.channelId = args.getString("selectedChannelId");
		this.categoryId = args.getString("selectedCategoryId");
		if (categoryId == null) {
			categoryId = "all";
		}		
		String selectedCategoryName = args.getString("selectedCategoryName");
		this.sceneId = args.getString("selectedSceneId");
		String selectedSceneName = args.getString("selectedSceneName");
		this.businessDistrict = (CategoryScene.SearchBusinessDistrict) args.getSerializable("selectedBusinessDistrict");

		if (searchType.equals("channel_and_category")) {
			// Example: channelId "c1" with no category id gives categoryId "all". The loop finds
			// the channel whose id is "c1" and labels the tab with a fixed prefix plus that
			// channel's name. If no channel matches, the passed category name stays.
			if(categoryId != null && categoryId.equals("all")){
				for(CategoryScene.SearchChannel channel : searchTypeModel.channels){
					if(channelId.equals(channel.id)){
						selectedCategoryName = "\u5168\u90e8" + channel.name;
						break;
					}
				}
			}
			setCategorySceneText(selectedCategoryName);
			setDistanceText("\u5168\u57ce");
		} else if (searchType.equals("scene")) {
			setCategorySceneText(selectedSceneName);
			setDistanceText("\u5168\u57ce");
		} else if (searchType.equals("businessdistrict")) {
			// District mode shows no filter tabs, so their labels are left unset.
			filtersLayout.setVisibility(View.GONE);
		}
		reloadShops();
	}

	@Override
	public void onInitView(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		// Pulling the list runs FilterShopFirstLoadRunnable.
		AppHelper.setupPullToRefresh(getAppContext(), listView, new FilterShopFirstLoadRunnable(this));
		categorySceneText = (TextView) view.findViewById(R.id.category_scene_txtv);
		distanceText = (TextView) view.findViewById(R.id.distance_txtv);
		shopAdapter = new FilterSearchShopAdapter(getAppContext());
		listView.setAdapter(shopAdapter);
		listView.setOnItemClickListener(new FilterShopItemClickListener(this));
		filtersLayout = view.findViewById(R.id.filters_layout);
		categorySceneClickView = view.findViewById(R.id.category_scene_click_view);
		// Both the category window and the scene window show their open state on this tab's
		// arrows.
		categorySceneClickView.setOnClickListener(new FilterShopTabClickListener(this));
		distanceClickView = view.findViewById(R.id.distance_click_view);
		distanceClickView.setOnClickListener(new FilterShopFilterClickListener(this));
	}

	/**
	 * Shows the loading state and starts a timed location request; the result arrives as a
	 * broadcast handled by PrivateBroadcastReceiver. Offline, FilterShopRefreshRunnable is the
	 * retry action.
	 */
	final void requestUserLocation() {
		if (NetworkUtils.isNetworkAvailable(getAppContext())) {
			showLoading();
			AppHelper.startLocationServiceWithTimeout(getAppContext(), false);
		} else {
			showNetworkError(new FilterShopRefreshRunnable(this));
		}
	}

	/**
	 * remove filter windows
	 * 
	 * @return if there are open windows, return false, otherwise return true
	 */
	private boolean removeFilterFragments() {
		// Example: with only the scene window open, it is removed and false is returned, so the
		// back press is consumed; with no window open, true lets the back step go ahead.
		boolean noChildBackKey = true;
		for (String filterTag : filterTags) {
			Fragment filterWindow = getChildFragmentManager().findFragmentByTag(filterTag);
			if (filterWindow != null) {
				getChildFragmentManager().beginTransaction().remove(filterWindow).commit();
				noChildBackKey = false;
			}
		}
		// Both arrows are reset to point down, whatever was open.
		setArrowVisibility(categorySceneClickView, false);
		setArrowVisibility(distanceClickView, false);
		return noChildBackKey;
	}

	/**
	 * remove filter windows except
	 */
	private void removeFiltersExcept(String exceptTag) {
		for (String filterTag : filterTags) {
			if (filterTag.equals(exceptTag) == false) {
				Fragment filterWindow = getChildFragmentManager().findFragmentByTag(filterTag);
				if (filterWindow != null) {
					getChildFragmentManager().beginTransaction().remove(filterWindow).commit();
				}
			}
		}
		// All arrows go down here; the toggling caller then points up the arrow of the window it
		// opens.
		setArrowVisibility(categorySceneClickView, false);
		setArrowVisibility(distanceClickView, false);
	}

	private void setArrowVisibility(View view, boolean isArrowUp) {
		// Exactly one of the two arrow views is visible. INVISIBLE rather than GONE keeps the
		// space of the hidden one reserved.
		view.findViewById(R.id.arrow_up_view).setVisibility(isArrowUp ? View.VISIBLE : View.INVISIBLE);
		view.findViewById(R.id.arrow_down_view).setVisibility(isArrowUp ? View.INVISIBLE : View.VISIBLE);
	}

	protected void toggleCategoryFilter() {
		// The other windows close first; this one then opens if it is absent or closes if it is
		// present, so repeated taps toggle it.
		removeFiltersExcept(categoryFilterTag);
		Fragment filterWindow = getChildFragmentManager().findFragmentByTag(categoryFilterTag);
		if (filterWindow == null) {

			FragmentManager fm = getChildFragmentManager();
			// The window starts from the current channel and category ids and reports the pick
			// through CategoryFilterCallback.
			SearchFilterFragment fragment = SearchFilterFragment.newChannelFilter(channelId, categoryId, "channel_and_category",
					new CategoryFilterCallback());
			FragmentTransaction ft = fm.beginTransaction();
			// replace swaps out whatever currently sits in the shared container.
			ft.replace(R.id.filter_window_container, fragment, categoryFilterTag);
			ft.commit();
			setArrowVisibility(categorySceneClickView, true);
		} else {
			getChildFragmentManager().beginTransaction().remove(filterWindow).commit();
			setArrowVisibility(categorySceneClickView, false);
		}
	}

	protected void toggleSceneFilter() {
		removeFiltersExcept(sceneFilterTag);
		Fragment filterWindow = getChildFragmentManager().findFragmentByTag(sceneFilterTag);
		if (filterWindow == null) {
			FragmentManager fm = getChildFragmentManager();
			// The scene window starts from the current scene id and, like the category window,
			// drives the arrows of categorySceneClickView.
			SearchFilterFragment fragment = SearchFilterFragment.newSceneFilter(sceneId, "scene", new SceneFilterCallback());
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.filter_window_container, fragment, sceneFilterTag);
			ft.commit();
			setArrowVisibility(categorySceneClickView, true);
		} else {
			getChildFragmentManager().beginTransaction().remove(filterWindow).commit();
			setArrowVisibility(categorySceneClickView, false);
		}
	}

	protected void toggleDistanceFilter() {
		removeFiltersExcept(distanceFilterTag);
		Fragment filterWindow = getChildFragmentManager().findFragmentByTag(distanceFilterTag);
		if (filterWindow == null) {
			FragmentManager fm = getChildFragmentManager();
			// Opens with the current area and life circle ids, which are empty until a district is
			// picked.
			SearchFilterFragment fragment = SearchFilterFragment.newAreaFilter(areaId, lifeCircleId, "area_and_lifecicle",
					new DistrictFilterCallback());
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.filter_window_container, fragment, distanceFilterTag);
			ft.commit();
			setArrowVisibility(distanceClickView, true);
		} else {
			getChildFragmentManager().beginTransaction().remove(filterWindow).commit();
			setArrowVisibility(distanceClickView, false);
		}
	}

	/***************************************************
	 * implements other interfaces
	 **************************************************/

	@Override
	public boolean canGoBack() {
		// Returns false while a filter window was open, so the first back press only closes
		// windows.
		return removeFilterFragments();
	}

	/***************************************************
	 * event methods
	 **************************************************/

	private void setCategorySceneText(String textValue) {
		categorySceneText.setText(textValue);
	}

	private void setDistanceText(String textValue) {
		distanceText.setText(textValue);
	}

	public class CategoryFilterCallback implements SearchFilterFragment.OnCategorySelectedListener, Serializable {

		/**
		 * Runs when a category is picked in the window: the tab shows the category name, every
		 * window closes, and the list reloads with the new channel and category ids.
		 */
		@Override
		public void onCategorySelected(CategoryScene.SearchChannel channel, CategoryScene.SearchCategory category) {
			Logger.debug("channel=" + channel + ",category=" + category);
			setCategorySceneText(category.name);
			removeFilterFragments();
			setChannelAndCategory(channel.id, category.id);
		}
	}
	
	/**
	 * Example: "all" becomes ""; any other id, or null, is left unchanged.
	 */
	private void resetCategoryIfAll() {
		if(categoryId != null && categoryId.equals("all")){
			categoryId = "";
		}
	}

	/**
	 * Empties the adapter so the old filter's shops disappear, normalizes categoryId, then starts
	 * loading.
	 */
	private void reloadShops() {
		if (shopAdapter != null) {
			shopAdapter.clearItems();
		}
		resetCategoryIfAll();
		loadShopList();
	}
	
	/**
	 * With network and a located city, the list loads from page 1. Without a located city, a
	 * location request runs, and its broadcast calls back here. Offline, FilterShopAppendRunnable
	 * is the retry action.
	 */
	final void loadShopList() {
		if (NetworkUtils.isNetworkAvailable(this.getAppContext())) {
			if (AppHelper.getLocatedCity(this.getAppContext()) != null) {
				showLoadMoreFooter();
			} else {
				requestUserLocation();
			}
		} else {
			showNetworkError(new FilterShopAppendRunnable(this));
		}
	}

	private void setChannelAndCategory(String channelId, String categoryId) {
		this.channelId = channelId;
		this.categoryId = categoryId;
		// An "all" category is cleared here and again in reloadShops; the second call finds
		// nothing to change.
		resetCategoryIfAll();
		reloadShops();
	}
	
	private void setSceneId(String sceneId) {
		this.sceneId = sceneId;
		reloadShops();
	}

	private void setAreaAndLifeCircle(String areaId, String lifeCircleId) {
		this.areaId = areaId;
		this.lifeCircleId = lifeCircleId;
		reloadShops();
	}

	public class SceneFilterCallback implements SearchFilterFragment.OnSceneSelectedListener, Serializable {

		@Override
		public void onSceneSelected(CategoryScene.SearchScene scene) {
			Logger.debug("scene=" + scene);
			setCategorySceneText(scene.name);
			removeFilterFragments();
			setSceneId(scene.id);
		}
	}

	public class DistrictFilterCallback implements SearchFilterFragment.OnAreaSelectedListener, Serializable {
		@Override
		public void onAreaSelected(CategoryScene.SearchArea area, CategoryScene.SearchLifeCircle lifeCircle) {
			Logger.debug("area=" + area + ",lifecircle=" + lifeCircle);
			// An empty life circle id puts the area's name on the tab, otherwise the life circle's
			// name; both ids are stored either way.
			if (lifeCircle.id.equals("")) {
				setDistanceText(area.name);
			} else {
				setDistanceText(lifeCircle.name);
			}
			removeFilterFragments();
			setAreaAndLifeCircle(area.id, lifeCircle.id);
		}
	}

	public void showLoadMoreFooter() {
		// Does nothing once the fragment has no view. The loader is built on the first call with
		// the footer view and the empty-view placeholder, then every call loads page 1.
		if (getView() != null) {
			final View emptyViewPlaceholder = getView().findViewById(R.id.empty_view);
			if (pagedLoader == null) {
				View loadMoreView = getInflater().inflate(R.layout.layout_listview_footer, null);
				pagedLoader = new FilterShopPagedLoader(this, getAppContext(), listView.getRefreshableView(), loadMoreView,
						emptyViewPlaceholder);
			}
			pagedLoader.loadPage(1);
		}
	}

	/**
	 * A location result reloads the list. A timeout shows an error, then reloads if a city is
	 * known or shows a retry prompt otherwise. A server error only shows a generic message.
	 */
	public class PrivateBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("Action_Result_on_get_user_location")) {
				dismissProgressDialog();
				loadShopList();
			} else if (action.equals("Action_Result_get_user_location_timeout")) {
				dismissProgressDialog();
				AppHelper.showConnectTimeoutError(getAppContext());
				if (AppHelper.getLocatedCity(getAppContext()) != null) {
					loadShopList();
				} else {
					showNetworkError(new FilterShopRefreshRunnable(SearchShopListByFilterFragment.this));
				}
			} else if (action.equals("Action_Result_molyo_server_error")) {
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
		// Registered on the activity rather than the application context, and unregistered from
		// the activity in onStartLoading.
		if (getActivity() != null) {
			getActivity().registerReceiver(receiver, new IntentFilter("Action_Result_on_get_user_location"));
			getActivity().registerReceiver(receiver, new IntentFilter("Action_Result_get_user_location_timeout"));
			getActivity().registerReceiver(receiver, new IntentFilter("Action_Result_molyo_server_error"));
		}
	}

	@Override
	public void onStartLoading() {
		if (receiver != null && getActivity() != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}


}
