/*
 * Loads the user's collected subjects page by page for CollectionSubjectsFragment. getUrl builds
 * each page request and parseResponse decodes it into a MolyoResult with Gson. onDataLoaded
 * appends the subject list to the fragment's adapter, and isEmptyResult screens out unreadable
 * results. The remaining hooks show the fragment's loading state, switch it to success when
 * loading stops, and attach the empty view after the first request.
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

class SubjectPagedLoader extends PagedListLoader<Collection.CollectionPagedResult> {
    final CollectionSubjectsFragment fragment;

    SubjectPagedLoader(CollectionSubjectsFragment fragment, Context appContext, ListView listControl, View footer) {
        super(appContext, listControl, footer);
        this.fragment = fragment;
    }

    @Override
    public String getUrl(int page) {
        // The access token is read on each call, and the page size comes from the base loader.
        return ApiUrls.CollectUrls.getSubCollectList(AppHelper.getAccessToken(), page, getPageSize());
    }

    @Override
    public MolyoResult<Collection.CollectionPagedResult> parseResponse(String res) {
        // The TypeToken subclass gives Gson the full generic type that erasure would otherwise
        // hide.
        Type type = new SubjectResultType(this).getType();
        return ApiClient.gson.fromJson(res, type);
    }

    @Override
    public void onFirstRequestEnd() {
        super.onFirstRequestEnd();
        // Attaching the empty view only after the first request keeps the placeholder hidden
        // before data arrives; getView() must be non-null at this point.
        fragment.listView.setEmptyView(fragment.getView().findViewById(R.id.empty_view));
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // The fragment's loading state is shown after the base class has handled the first load.
        fragment.showLoading();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Every stopLoading also switches the fragment to its success state, after the base class
        // has stopped.
        fragment.showSuccess();
    }

    @Override
    public boolean isEmptyResult(MolyoResult<Collection.CollectionPagedResult> result) {
        // A null result, a failed status, or an empty or missing subject list all count as empty,
        // so onDataLoaded only ever sees a non-empty subject list.
        return result == null || result.body == null || !result.isSuccess() || result.body.subjectList == null || result.body.subjectList.size() == 0;
    }


    @Override
    public void onDataLoaded(MolyoResult<Collection.CollectionPagedResult> result) {
        // The server's page counters decide whether scrolling loads a next page.
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        fragment.adapter.addItems(result.body.subjectList);
    }
}
