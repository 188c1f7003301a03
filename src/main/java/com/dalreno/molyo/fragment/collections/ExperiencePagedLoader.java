/*
 * Loads the user's collected experiences page by page for CollectionExperiencesFragment. getUrl
 * builds each page request and parseResponse decodes it into a MolyoResult with Gson. onDataLoaded
 * records the page counters and appends the experience list to the fragment's adapter.
 * isEmptyResult screens out results onDataLoaded could not read. onFirstLoad, stopLoading and
 * onFirstRequestEnd switch the fragment between its loading and success states and attach the
 * empty view.
 */
package com.dalreno.molyo.fragment.collections;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Type;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;

class ExperiencePagedLoader extends PagedListLoader<Collection.CollectionPagedResult> {
    final CollectionExperiencesFragment fragment;

    ExperiencePagedLoader(CollectionExperiencesFragment fragment, Context appContext, ListView listControl, View footer) {
        super(appContext, listControl, footer);
        this.fragment = fragment;
    }

    @Override
    public String getUrl(int page) {
        // The access token is read on each call, and the page size comes from the base loader.
        return ApiUrls.CollectUrls.getExpCollectList(AppHelper.getAccessToken(), page, getPageSize());
    }

    @Override
    public MolyoResult<Collection.CollectionPagedResult> parseResponse(String jsonString) {
        // Erasure hides generic arguments at run time, so the TypeToken subclass gives Gson the
        // full MolyoResult<CollectionPagedResult> type.
        Type type = new ExperienceResultType(this).getType();
        return ApiClient.gson.fromJson(jsonString, type);
    }

    @Override
    public boolean isEmptyResult(MolyoResult<Collection.CollectionPagedResult> result) {
        // A null result, a failed status, or a missing or empty experience list counts as empty,
        // so onDataLoaded can assume a non-empty list.
        return result == null
                || result.body == null
                || !result.isSuccess()
                || result.body.expList == null
                || result.body.expList.size() == 0;
    }

    @Override
    public void onDataLoaded(MolyoResult<Collection.CollectionPagedResult> result) {
        // The server's page counters decide whether a further page can be requested.
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        fragment.adapter.addItems(result.body.expList);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // The fragment's loading state is shown after the base class has done its own first-load
        // work.
        fragment.showLoading();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Each stopLoading also moves the fragment out of its loading state, after the base class
        // has stopped.
        fragment.showSuccess();
    }

    @Override
    public void onFirstRequestEnd() {
        super.onFirstRequestEnd();
        // Attaching the empty view only after the first request stops the placeholder from showing
        // before any data has arrived; the fragment's view must still exist here.
        fragment.listView.setEmptyView(fragment.getView().findViewById(R.id.empty_view));
    }
}
