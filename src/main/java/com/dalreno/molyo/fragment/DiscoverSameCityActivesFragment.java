/*
 * Shows a paged, pull-to-refresh list of actives. onViewCreated binds the views with ButterKnife
 * and then calls onInitView, which builds the adapter, wires pull-to-refresh and starts the first
 * load. onInitArgs runs after that and adds nothing to the base behavior. Page 1 always comes from
 * one loader per fragment, created on first use with an inflated footer.
 */
package com.dalreno.molyo.fragment;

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
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.view.adapter.ActiveListAdapter;

public class DiscoverSameCityActivesFragment extends BaseNetworkFragment {

    @InjectView(R.id.listview)PullToRefreshListView refreshView;
    @InjectView(R.id.empty_view)View emptyView;

    ActiveListAdapter adapter;

    PagedListLoader<PagedResult<Active>> pageLoader;
    View footerView;

    public static Fragment newInstance(){
        return new DiscoverSameCityActivesFragment();
    }

    public int getLayoutId(){
        return R.layout.fragment_discover_samecity_actives;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before onInitView, which uses refreshView right away.
        ButterKnife.inject(this, view);
        onInitView(view);
        onInitArgs(getArguments());
    }

    @Override
    public void onInitArgs(Bundle args) {
        super.onInitArgs(args);
    }

    @Override
    public void onInitView(View mainView) {
        super.onInitView(mainView);
        adapter = new ActiveListAdapter(getAppContext());
        refreshView.setAdapter(adapter);
        AppHelper.setupPullToRefresh(getAppContext(), refreshView, new DiscoverSameCityActivesRefreshRunnable(this));
        // Loading starts inside onInitView, so it runs before onInitArgs has been called.
        loadData();
    }

    public void loadData(){
        // With a network, the success state is shown and then page 1 is loaded. Without one, the
        // error state gets a retry runnable holding this fragment.
        if(NetworkUtils.isNetworkAvailable(getAppContext())){
            showSuccess();
            loadPage();
        }else{
            showNetworkError(new DiscoverSameCityActivesRetryRunnable(this));
        }
    }

    public void loadPage(){
        // The footer is inflated only when the loader is created, so both are built once and
        // reused for later reloads.
        if(pageLoader==null){
            footerView = getLayoutInflater(null).inflate(R.layout.layout_listview_footer, null);
            pageLoader = new SameCityActivesLoader(DiscoverSameCityActivesFragment.this,getAppContext(),refreshView.getRefreshableView(),footerView);
        }
        pageLoader.loadPage(1);
    }

}
