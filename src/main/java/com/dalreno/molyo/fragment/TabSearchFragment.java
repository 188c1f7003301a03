/*
 * Search tab screen that shows channels, scenes and hot business districts for the current city.
 * After the view is created, views are bound, then listeners and three adapters are set up.
 * loadCityData fills the adapters from the cached search model for the city's id, and falls back
 * to a network load through CityLoader when nothing is cached. A broadcast receiver registered in
 * onPageShow reloads the data on the refresh action, and a preference listener is registered with
 * ToastUtils while the page is started.
 */
package com.dalreno.molyo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.cache.SearchTypeModelProvider;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.model.SearchTypeModel;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.CityLoader;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.view.ExpandableHeightGridView;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;

public class TabSearchFragment extends BaseNetworkFragment {


  /**
   * These four fields are filled by TabSearchFragment$$ViewInjector when ButterKnife.inject runs,
   * so they are null before onViewCreated.
   */
  @InjectView(R.id.category_gridview)
  ExpandableHeightGridView channel_gridview;
  @InjectView(R.id.hot_business_district_view)
  View hot_business_district_view;
  @InjectView(R.id.scene_gridview)
  ExpandableHeightGridView recommed_scene_gridview;
  @InjectView(R.id.hot_business_district_gridview)
  ExpandableHeightGridView hot_business_district_gridview;
  EditText searchEditText;
  private Button nearbyButton;
  BaseListAdapter<CategoryScene.SearchChannel> channelAdapter;
  BaseListAdapter<CategoryScene.SearchBusinessDistrict> businessDistrictAdapter;
  BaseListAdapter<CategoryScene.SearchScene> sceneAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_tab_search, null);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection must come before onInitView, which uses the injected grids.
    ButterKnife.inject(this, view);
    onInitView(view);

    // This runs after onInitView because loadCityData writes into the adapters created there.
    loadCityData();

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }


  @Override
  public void onInitView(View view) {
    // Returns early when there is no view or the fragment is no longer added, so nothing is set
    // up.
    if (view == null || !isAdded()) {
      return;
    }
    searchEditText = (EditText) view.findViewById(R.id.searchEdtx);
    nearbyButton = (Button) view.findViewById(R.id.nearbyBtn);
    setupTouchListener();
    nearbyButton.setOnClickListener(new TabSearchHeaderClickListener(this));
    channel_gridview.setOnItemClickListener(new TabSearchChannelItemClickListener(this));
    hot_business_district_gridview
        .setOnItemClickListener(new TabSearchDistrictItemClickListener(this));
    recommed_scene_gridview.setOnItemClickListener(new TabSearchSceneItemClickListener(this));
    // Each adapter starts with null items and is filled later by loadCityData.
    channelAdapter = new TabSearchChannelAdapter(this, getAppContext(), null);
    sceneAdapter = new TabSearchSceneAdapter(this, getAppContext(), null);
    businessDistrictAdapter = new TabSearchDistrictAdapter(this, getAppContext(), null);
    channel_gridview.setAdapter(channelAdapter);
    recommed_scene_gridview.setAdapter(sceneAdapter);
    hot_business_district_gridview.setAdapter(businessDistrictAdapter);
  }

  // 加载城市热门信息
  final void loadCityData() {

    final CityList.City city = AppHelper.getCurrentCity(getAppContext());
    Logger.log("AppUtils.currentChosenCity=" + city);
    // The current city's id is the cache key; a null model means nothing is cached yet, and that
    // leads to a network load.
    SearchTypeModel data = SearchTypeModelProvider.getSearchType(city.id);

    if (data != null) {
      // data 有内容则加载 business district
      channelAdapter.setItems(data.secondChannels);
      sceneAdapter.setItems(data.scenes);
      if (data.businessDistricts != null && data.businessDistricts.size() > 0)//////如果这地区没有商城地区，就全部隐藏
      {
        hot_business_district_view.setVisibility(View.VISIBLE);
        Logger.log("before maxcount=6, data.all_businessdistrict_list.size="
            + data.businessDistricts.size());
        // The grid shows at most 6 cells. With 8 districts, subList(0, 5) keeps the first 5 and
        // the expand item makes the 6th cell. With exactly 6, all 6 are shown and there is no
        // expand item.
        if (data.businessDistricts.size() > 6) {
          businessDistrictAdapter.setItems(data.businessDistricts.subList(0, 5));
          // add expand button
          businessDistrictAdapter.addItem(new CategoryScene.SearchBusinessDistrict(
              CategoryScene.SearchBusinessDistrict.TYPE_ID_EXPAND_ALLL, "..."));
        } else {
          businessDistrictAdapter.setItems(data.businessDistricts);
        }
        Logger.log("after maxcount=6, data.all_businessdistrict_list.size="
            + data.businessDistricts.size());
        // The tag holds the full district list, because subList only limits what goes into the
        // adapter.
        hot_business_district_gridview.setTag(data.businessDistricts);
      } else {
        hot_business_district_view.setVisibility(View.GONE);
      }

    } else {
      Logger.log("data==null");
      loadSearchData(city.id);
    }

  }

  /**
   * 加载search的数据
   *
   * @param cityId 城市ID
   */
  void loadSearchData(String cityId) {
    // With a network, this shows a progress dialog and passes loading to CityLoader with a
    // listener for the result. Without one, it shows a network error with a runnable that keeps
    // the cityId.
    if (NetworkUtils.isNetworkAvailable(getAppContext())) {

      showDefaultProgressDialog();

      CityLoader.loadCityData(getAppContext(), cityId,
          new TabSearchDataLoadListener(this)
      );
      // The return skips the network-error path after a load has started.
      return;
    }

    showNetworkError(new TabSearchDelayedKeywordRunnable(this, cityId));
  }

  private void setupTouchListener() {
    searchEditText.setOnTouchListener(new TabSearchTouchListener(this));

  }

  @Override
  public void onPageStart() {
    super.onPageStart();
    // Registration here pairs with the unregister in onPageStop, and both use the same
    // prefListener instance.
    ToastUtils.registerPrefListener(getAppContext(), prefListener);
  }

  @Override
  public void onPageStop() {
    super.onPageStop();
    ToastUtils.unregisterPrefListener(getAppContext(), prefListener);
  }

  /**
   * On this screen, canGoBack only reloads the city data.
   */
  protected void canGoBack() {
    Logger.log("onCityChanged xxx");
    loadCityData();
  }

  SearchRefreshReceiver refreshReceiver;

  @Override
  public void onPageShow() {
    // An existing receiver stops a second registration.
    if (this.refreshReceiver != null) {
      return;
    }
    this.refreshReceiver = new SearchRefreshReceiver();

    // 注册广播

    getAppContext().registerReceiver(refreshReceiver,
        new IntentFilter("ACTION_refresh_ui"));

  }

  @Override
  public void onStartLoading() {
    // This unregisters the receiver that onPageShow registered, if there is one.
    if (this.refreshReceiver != null) {
      getAppContext().unregisterReceiver(refreshReceiver);
    }
  }

  class SearchRefreshReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      final String action = intent.getAction();

      // Intents with no action are ignored.
      if (action == null) {
        return;
      }
      onBroadcastAction(action);
    }

  }

  private void onBroadcastAction(String action) {
    // Only ACTION_refresh_ui reloads the data; any other action does nothing.
    switch (action) {
      case "ACTION_refresh_ui":
        loadCityData();
        break;
      default:
        break;
    }

  }

  /**
   * The listener is created once with the fragment, so register and unregister get the same
   * object.
   */
  SharedPreferences.OnSharedPreferenceChangeListener prefListener
      = new TabSearchPreferenceListener(this);

}
