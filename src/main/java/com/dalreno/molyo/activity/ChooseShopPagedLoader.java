/*
 * Loads shops for the shop chooser page by page, twenty at a time, and feeds them to the
 * activity's adapter. The base loader asks getUrl for each request, parses the reply with
 * parseResponse, filters it through isEmptyResult and passes real data to onDataLoaded. Around
 * each request, startLoading and stopLoading toggle the footer spinner and end the pull-to-refresh
 * state. Failures and empty states are reported back to the activity.
 */
package com.dalreno.molyo.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.ApiClient;

class ChooseShopPagedLoader extends PagedListLoader<PagedResult<Shop.NewExpChooseShop>> {
    final NewExpeChooseShopActivity activity;

    ChooseShopPagedLoader(NewExpeChooseShopActivity activity, Context context, ListView listView, View footer) {
        super(context, listView, footer);
        this.activity = activity;
    }

    @Override
    public void onFirstRequestEnd() {
        // The empty view is attached only once the first request has ended, so it is not shown
        // before any reply arrives.
        activity.listView.getRefreshableView().setEmptyView(activity.findViewById(R.id.empty_view));
    }

    @Override
    public void onFirstLoad() {
    }

    @Override
    public String getUrl(int page) {
        // The activity builds the full request from the page number and this loader's page size.
        return activity.buildShopRequest(page, getPageSize());
    }

    @Override
    public int getPageSize() {
        // Fixed page size; getUrl sends this same value with every request.
        return 20;
    }

    @Override
    public void onParsed() {
        super.onParsed();
        // The base handling runs first, then the activity updates its empty state.
        activity.updateEmptyState();
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        activity.showLoadError();
    }

    @Override
    public void startLoading() {
        setLoading(true);
        activity.footerView.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoading() {
        // onRefreshComplete ends the pull-to-refresh indicator once a load finishes.
        activity.listView.onRefreshComplete();
        setLoading(false);
        activity.footerView.findViewById(R.id.progressbar).setVisibility(View.GONE);
    }

    @Override
    public MolyoResult<PagedResult<Shop.NewExpChooseShop>> parseResponse(String responseString) {
        final TypeToken<MolyoResult<PagedResult<Shop.NewExpChooseShop>>> type = new ChooseShopPagedResultType(this);

        return ApiClient.gson.fromJson(responseString, type.getType());
    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<Shop.NewExpChooseShop>> result) {
        // A null result, a failed status, a missing body, a null list or an empty list all count
        // as no data, so onDataLoaded never sees them.
        return result == null || result.body == null || !result.isSuccess() || result.body.list == null
                || result.body.list.size() == 0;
    }

    @Override
    public void onDataLoaded(MolyoResult<PagedResult<Shop.NewExpChooseShop>> result) {
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        // A first-page load replaces the list instead of appending to it, so reloading for a new
        // search does not keep the old shops.
        if (isFirstPage()) {
            activity.adapter.clearItems();
        }
        activity.adapter.addItems(result.body.list);
    }
}
