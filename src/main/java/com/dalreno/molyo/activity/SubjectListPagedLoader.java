/*
 * Loads recommended subjects for the activity's city page by page and appends them to the
 * activity's adapter. The base loader builds each request with getUrl, parses the reply with
 * parseResponse, drops empty or failed results through isEmptyResult and hands the rest to
 * onDataLoaded. The activity's views are set up through onFirstLoad.
 */
package com.dalreno.molyo.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Subject;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.api.ApiUrls.SubjectUrls;

class SubjectListPagedLoader extends PagedListLoader<Subject.SubjectListResult<Collection.CollectionSubject>> {
    final SubjectListActivity activity;

    SubjectListPagedLoader(SubjectListActivity activity, Context context, ListView listView, View footer) {
        super(context, listView, footer);
        this.activity = activity;
    }

    @Override
    public void onFirstRequestEnd() {
    }

    @Override
    public void onFirstLoad() {
        activity.initViews();
    }

    @Override
    public void onFirstRequestStart() {
    }

    @Override
    public String getUrl(int page) {
        // The page size comes from the base loader's getPageSize, since this class does not
        // override it.
        return SubjectUrls.getSubRecommendList(activity.cityId, getPageSize(), page);
    }

    @Override
    public MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>> parseResponse(String responseString) {
        final TypeToken<MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>>> type = new SubjectListResultType(this);

        return ApiClient.gson.fromJson(responseString, type.getType());
    }

    @Override
    public boolean isEmptyResult(MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>> result) {
        // Any null, failed or empty result counts as no data, so onDataLoaded can dereference
        // body safely.
        return result == null || result.body == null || !result.isSuccess() || result.body.subjectList == null
                || result.body.subjectList.size() == 0;
    }

    @Override
    public void onDataLoaded(MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>> result) {
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        // Items are appended on every page, the first one included. setPageInfo first records the
        // current page, total pages and total records from the reply.
        activity.adapter.addItems(result.body.subjectList);
    }
}
