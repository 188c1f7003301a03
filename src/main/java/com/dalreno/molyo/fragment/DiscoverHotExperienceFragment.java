/*
 * Shows a pull-to-refresh list of experiences under a header with three entry points: same city,
 * friend trends and actives. onViewCreated builds the list and header, loads page 1 and then wires
 * pull-to-refresh. While the page is shown, a receiver reloads page 1 on either of two broadcasts.
 * Loading goes through one loader per view, created on first use. When there is no network, an
 * error state is shown with a runnable that retries.
 */
package com.dalreno.molyo.fragment;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.ExperiencesListActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;

public class DiscoverHotExperienceFragment extends BaseNetworkFragment {
    PullToRefreshListView listView;
    ExperiencesListActivity.ExpeListAdapter adapter;

    View headerView;
    /**
     * These three fields are filled from headerView by ButterKnife.inject in initHeader, not from
     * the fragment root.
     */
    @InjectView(R.id.discover_samecity_click_view)View discover_samecity_click_view;
    @InjectView(R.id.discover_friendtrends_click_view)View discover_friendtrends_click_view;
    @InjectView(R.id.discover_actives_click_view)View discover_actives_click_view;
    View emptyView;

    HotExperienceReceiver actionReceiver;

    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new DiscoverHotExperiencePreferenceListener(this);

    public static Fragment newInstance() {
        Fragment fragment = new DiscoverHotExperienceFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_hot_expes, null);
    }

    @Override
    public void onInitView(View fragmentView) {
        listView = (PullToRefreshListView) fragmentView.findViewById(R.id.listview);
        // onInitView runs for every new view, so the loader is dropped here. The next loadPage
        // then builds one bound to this new list view instead of the old one.
        pageLoader = null;
        adapter = new ExperiencesListActivity.ExpeListAdapter(this,getAppContext(),"experiences_of_other_user");
        initHeader();
        listView.setAdapter(adapter);
        emptyView = fragmentView.findViewById(R.id.empty_view);
    }

    private void initHeader(){
        headerView = getInflater().inflate(R.layout.layout_discover_header,null);
        // The header is added before setAdapter in onInitView. Passing false keeps the header row
        // from being selectable.
        listView.getRefreshableView().addHeaderView(headerView, null, false);
        // Must come before the three setOnClickListener calls below, which would otherwise
        // dereference null fields.
        ButterKnife.inject(this, headerView);
        discover_samecity_click_view.setOnClickListener(new DiscoverHotExperienceSameCityClickListener(this));
        discover_friendtrends_click_view.setOnClickListener(new DiscoverHotExperienceFriendTrendsClickListener(this));
        discover_actives_click_view.setOnClickListener(new DiscoverHotExperienceActivesClickListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onInitView(view);
        // Loading starts before pull-to-refresh is set up; both use the listView built just above.
        loadData();

        AppHelper.setupPullToRefresh(getAppContext(), listView, new DiscoverHotExperienceRefreshRunnable(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageShow() {
        // Prevents registering the same receiver twice. The single unregisterReceiver in
        // onStartLoading removes both filters.
        if(actionReceiver!=null)return;
        actionReceiver = new HotExperienceReceiver();
        getAppContext().registerReceiver(actionReceiver,new IntentFilter("ACTION_I_delete_or_edit_or_publish_new_experience"));
        getAppContext().registerReceiver(actionReceiver,new IntentFilter("ACTION_refresh_ui"));
    }

    @Override
    public void onStartLoading() {
        if(actionReceiver!=null){getAppContext().unregisterReceiver(actionReceiver);actionReceiver=null;}
    }

    class HotExperienceReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action!=null)handleAction(action);
        }
    }

    /**
     * Both actions lead to the same reload of page 1. Any other action is ignored.
     */
    private void handleAction(String action){
        if(action.equals("ACTION_I_delete_or_edit_or_publish_new_experience")){
            reloadFromAction();
        }else if(action.equals("ACTION_refresh_ui")){
            reloadFromAction();
        }
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        ToastUtils.registerPrefListener(getAppContext(),prefListener);
    }

    @Override
    public void onPageStop() {
        super.onPageStop();
        ToastUtils.unregisterPrefListener(getAppContext(),prefListener);
    }

    /**
     * Unlike the same-city screen, neither reload path clears the adapter first.
     */
    protected void reloadData() {
        loadData();
    }

    private void reloadFromAction(){
        loadData();
    }

    PagedListLoader<PagedResult<Experience>> pageLoader;
    View footerView;

    public void loadData() {
        if(NetworkUtils.isNetworkAvailable(getAppContext())){
            loadPage();
        }else{
            showNetworkError(new DiscoverHotExperienceReloadRunnable(this));
        }
    }

    /**
     * The footer is inflated together with the loader, only once per loader.
     */
    public void loadPage(){
        if(pageLoader==null){
            footerView = getLayoutInflater(null).inflate(R.layout.layout_listview_footer, null);
            pageLoader = new DiscoverHotExperienceLoader(DiscoverHotExperienceFragment.this,getAppContext(),listView.getRefreshableView(),footerView);
        }
        pageLoader.loadPage(1);
    }

}
