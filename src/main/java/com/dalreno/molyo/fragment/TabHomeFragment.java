/*
 * Builds the home tab, which has a city chooser header and a pull-to-refresh list of collection
 * subjects for the current city. After the view exists, onInitView wires the widgets and the
 * adapter, and onInitArgs then calls updateCityDisplay. That method shows the city name and calls
 * canGoBack, which loads subjects from the network through a paged loader or, when offline, from
 * the per-city IndexRecommendCache that saveRecommendCache writes. A lazily built dialog lists the
 * cities in a grid, and a city returned under request code 1000 is stored as the current city. A
 * broadcast receiver and a shared-preferences listener are each added and removed in paired page
 * callbacks.
 */
package com.dalreno.molyo.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.cache.IndexRecommendCache;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.IndexRecommend;
import com.dalreno.molyo.bean.Subject;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.model.IndexRecommendModel;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.view.adapter.CollectionsSubjectListAdapter;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;

import java.util.List;

public class TabHomeFragment extends BaseNetworkFragment {

    View chooseCityView;
    TextView currentCityText;
    PullToRefreshListView allSubjectListView;

    /**
     * Built by the first showCityPicker call and reused on every later call.
     */
    Dialog cityDialog;


    CollectionsSubjectListAdapter subjectAdapter;
    /**
     * Created lazily on the first online load and reused afterwards.
     */
    PagedListLoader<Subject.SubjectListResult<Collection.CollectionSubject>> subjectListLoader;



    /**
     * Non-null once onPageShow has registered it; onPageShow checks it to avoid registering a
     * second time.
     */
    HomeActionReceiver actionReceiver;
    public TabHomeFragment() {
    }

    /**
     * The Context argument is not used; the fragment gets an empty arguments bundle, which
     * onInitArgs does not read.
     */
    public static Fragment newInstance(Context c) {
        TabHomeFragment fragment = new TabHomeFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates; widget lookup waits for onViewCreated.
        View v = inflater.inflate(R.layout.fragment_tab_home, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onInitView must run first, because onInitArgs ends in updateCityDisplay, which writes to
        // currentCityText and loads into the adapter that onInitView creates.
        onInitView(view);
        onInitArgs(getArguments());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onInitArgs(Bundle b) {
        Logger.log("AppUtils.currentChosenCity ==null? " + AppHelper.getCurrentCity(getAppContext()));
        Logger.log("AppUtils.location ==null? " + AppHelper.getLocatedCity(getAppContext()));
        Logger.log("AppUtils.currentUser ==null? " + AppHelper.getLoggedInUser(getAppContext()));
        Logger.log("AppUtils.accessToken ==null? " + AppHelper.getAccessToken());
        Logger.log("AppUtils.pushClientId ==null? "+AppHelper.pushClientId);
        updateCityDisplay();
    }

    /**
     * Only persists the new city's name and id; nothing here refreshes the header or the subject
     * list. A null city is ignored, and the previous city is read only for the log line.
     */
    void switchCity(CityList.City city) {
        if (city == null) {
            return;
        }
        CityList.City currentChosenCity = AppHelper.getCurrentCity(getAppContext());
        Logger.log("city=" + city + ",currentChosenCity=" + currentChosenCity);
        AppHelper.setCurrentCity(getAppContext(), city.name, city.id);
    }


    @Override
    public void onInitView(View convertView) {
        // Skips setup when there is no view or the fragment is not added, which leaves every
        // widget field null.
        if (convertView == null || !isAdded()) {
            return;
        }
        chooseCityView = convertView.findViewById(R.id.chooseCity_view);
        currentCityText = (TextView) convertView.findViewById(R.id.currentCity_txtv);
        this.chooseCityView.setOnClickListener(new TabHomeCityClickListener(this));

        allSubjectListView = (PullToRefreshListView) convertView.findViewById(R.id.all_subject_listview);

        subjectAdapter = new CollectionsSubjectListAdapter(getAppContext());

        View footerView = getInflater().inflate(R.layout.layout_listview_footer, null);
        allSubjectListView.setAdapter(subjectAdapter);
        allSubjectListView.setOnItemClickListener(new TabHomeSubjectItemClickListener(this));

        AppHelper.setupPullToRefresh(getAppContext(), allSubjectListView, new TabHomeRefreshRunnable(this));

    }


    /**
     * The dialog and its grid are built only on the first call, so currentCityShown sets the
     * highlighted city just once. Later calls only re-show the same dialog, and the highlight can
     * then change only through setSelectedCityId on the adapter, which is handed to the item click
     * listener.
     */
    void showCityPicker(CityList.City currentCityShown) {
        if (cityDialog == null) {
            View dialogContentView;
            GridView gridView;

            dialogContentView = getInflater().inflate(R.layout.layout_pop_choose_city, null);
            gridView = (GridView) dialogContentView.findViewById(R.id.gridview);
            dialogContentView.findViewById(R.id.cancel_view).setOnClickListener(new TabHomeDismissClickListener(this));
            dialogContentView.setOnClickListener(new TabHomeOutsideClickListener(this));

            CityList allCities = AppHelper.getAvailableCities(getAppContext());
            // With no available cities the grid gets no adapter, but the dialog is still created
            // and shown empty; currentCityShown.id is read only inside this branch.
            if (allCities != null && allCities.list != null) {
                CityGridAdapter cityGridAdapter = new CityGridAdapter(getActivity(), allCities.list, currentCityShown.id);
                gridView.setAdapter(cityGridAdapter);
                gridView.setOnItemClickListener(new TabHomeCityItemClickListener(this, cityGridAdapter));
            }
            cityDialog = new Dialog(getActivity(), R.style.Popup_DialogTheme);
            cityDialog.setContentView(dialogContentView);
            final float borderLayoutAlpha = 0.95f;
            // A dim amount of 0.95 darkens the window behind the dialog almost fully; 0 would
            // leave it undimmed and 1 would make it fully dark.
            cityDialog.getWindow().setDimAmount(borderLayoutAlpha);

        }
        cityDialog.show();
    }


    /**
     * Chooses the data source by connectivity. When offline, it stops the pull-to-refresh spinner
     * first so it does not keep spinning, and then shows the cached subjects for the current city.
     * The network-error view with a reload runnable appears only when that cache is absent or
     * empty.
     */
    public void canGoBack() {
        if (NetworkUtils.isNetworkAvailable(getAppContext())) {
            loadSubjectsOnline();
        } else {
            if (allSubjectListView.isRefreshing()) {
                allSubjectListView.onRefreshComplete();
            }
            AppHelper.showCannotConnectError(getAppContext());
            // Assumes a current city is set; its id keys the cache lookup, the same key that
            // saveRecommendCache writes under.
            final String cityId = AppHelper.getCurrentCity(getAppContext()).id;
            final IndexRecommendModel cache = IndexRecommendCache.getIndexRecommend(cityId);
            // Every link is checked, so a cached entry with no recommend, no list or an empty list
            // of size 0 falls through to the error view.
            if (cache != null && cache.recommend != null && cache.recommend.allSubject != null && cache.recommend.allSubject.size() > 0) {
                subjectAdapter.setItems(cache.recommend.allSubject);
            } else {
                showNetworkError(new TabHomeReloadRunnable(this));
            }
        }
    }

    private void loadSubjectsOnline() {
        Logger.log("");
        if (subjectListLoader == null) {
            // The footer is inflated together with the loader, so both are created once; the
            // loader also gets the list's inner refreshable view.
            final View footerView = getInflater().inflate(R.layout.layout_listview_footer, null);
            subjectListLoader = new TabHomeSubjectLoader(this, getAppContext(), allSubjectListView.getRefreshableView(), footerView);
        }
        // Every call restarts at the loader's first page number instead of continuing from a later
        // page.
        subjectListLoader.loadPage(subjectListLoader.getFirstPageNumber());
    }

    /**
     * Reuses the stored model for the current city when one exists, or starts a fresh one. It then
     * replaces the subject list as given (a null list is stored as null), writes model.recommend
     * as JSON into model.json using ToastUtils.gson, and saves. When offline, canGoBack reads this
     * back under the same city id.
     */
    void saveRecommendCache(List<Collection.CollectionSubject> subjects) {
        CityList.City city = AppHelper.getCurrentCity(getAppContext());
        IndexRecommendModel model = IndexRecommendCache.getIndexRecommend(city.id);
        if (model == null) {
            model = new IndexRecommendModel();
        }
        {
            if (model.recommend == null) {
                model.recommend = new IndexRecommend();
            }
            model.cityId = city.id;
            model.recommend.allSubject = subjects == null?null:subjects;
            model.json = ToastUtils.gson.toJson(model.recommend);
            model.save();
        }
    }



    /**
     * Grid adapter that tracks one selected city id and draws that city with its selected image.
     */
    class CityGridAdapter extends BaseListAdapter<CityList.City> {
        String selectedCityId;

        public void setSelectedCityId(String selectedCityId) {
            this.selectedCityId = selectedCityId;
            // Redraws the grid so the highlight moves to the new id.
            notifyDataSetChanged();
        }

        public CityGridAdapter(Context context,List<CityList.City> items, String cityId){
            super(context, items);
            setSelectedCityId(cityId);
        }

        @InjectView(R.id.imgv)
        ImageView imgv;
        @InjectView(R.id.txtv)
        TextView txtv;

        @Override
        public View getItemView(int position, View view, ViewGroup parent) {
            // A new row is inflated on every call and the recycled view argument is ignored. The
            // inject call rebinds the shared imgv and txtv fields to this row, so they refer to it
            // only until the next getItemView call.
            final View convertView = TabHomeFragment.this.getInflater().inflate(R.layout.layout_choose_city_item, null);
            ButterKnife.inject(this, convertView);

            final CityList.City item = getItem(position);
            if (item.img != null && item.img.select != null && item.img.unSelect != null) {
                // Only the row whose id equals selectedCityId gets the selected image, and a null
                // selectedCityId gives every row its unselected image. Rows missing any of the
                // image fields get no image loaded at all.
                final String imgUrl = (selectedCityId != null && item.id.equals(selectedCityId)) ? item.img.select : item.img.unSelect;
                AppHelper.displayImage2(imgUrl, imgv, ImageOptions.bigCircleOptions, null);
            }
            txtv.setText(item.name);
            // The City is stored as the row's tag so it can be read back from the view.
            convertView.setTag(item);
            return convertView;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("requestCode=" + requestCode + ",resultCode=" + resultCode);
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen city arrives as a Serializable extra named city; a missing extra
                    // is ignored, and other request codes or results do nothing.
                    CityList.City city = (CityList.City) data.getSerializableExtra("city");
                    if (city != null) {
                        Logger.log("chosecity="+city);
                        switchCity(city);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Registered in onPageStart and removed in onPageStop, so it is active only between those two
     * calls.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new TabHomePrefChangeListener(this);
    @Override
    public void onPageStart() {
        super.onPageStart();
        ToastUtils.registerPrefListener(getAppContext(), prefsListener);
    }

    @Override
    public void onPageStop() {
        super.onPageStop();
        ToastUtils.unregisterPrefListener(getAppContext(), prefsListener);

    }

    protected void updateCityDisplay() {

        // The current city is dereferenced without a null check, so one must already be set.
        CityList.City currentChosenCity = AppHelper.getCurrentCity(getAppContext());
        Logger.logDebug("AppUtils.currentChosenCity=" + currentChosenCity);
        currentCityText.setText(currentChosenCity.name);
        // Updating the city also reloads the subject list, so every ACTION_refresh_ui broadcast
        // triggers either a fresh first-page load or the offline fallback.
        canGoBack();
    }



    @Override
    public void onPageShow() {
        // registered once: onPageShow runs on every resume
        if (actionReceiver != null) {
            return;
        }
        actionReceiver = new HomeActionReceiver();
        // The same receiver is registered with two filters; each registration adds its action, and
        // a single unregisterReceiver call removes both.
        getAppContext().registerReceiver(actionReceiver, new IntentFilter("ACTION_refresh_ui"));
        getAppContext().registerReceiver(actionReceiver, new IntentFilter("Action_Result_on_get_user_location"));
    }

    @Override
    public void onStartLoading() {
        if (actionReceiver != null) {
            getAppContext().unregisterReceiver(actionReceiver);
        }
    }

    class HomeActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();
            // Intents without an action are dropped before the switch, since a switch on a null
            // String throws NullPointerException.
            if (action == null) {
                return;
            }
            handleAction(action);
        }
    }

    private void handleAction(String action) {
        switch (action) {
            case "ACTION_refresh_ui":
                updateCityDisplay();
                break;
            // Accepted but not acted on; only ACTION_refresh_ui changes the screen.
            case "Action_Result_on_get_user_location":
                break;
        }
    }



}
