/*
 * Loads a user's fans page by page into UserFansListActivity. The overrides build the fan-list
 * request URL for a page, parse the reply with Gson into a paged result of fan users, and append
 * each converted fan to the activity's adapter. They read the activity's userId, listView and
 * adapter directly, so those must be set before any request starts.
 */
package com.dalreno.molyo.activity.user;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;

class FansListLoader extends PagedListLoader<PagedResult<User.FansUser>> {
    /**
     * Activity whose userId, listView, adapter and showLoading/showSuccess methods these hooks
     * read and drive.
     */
    final UserFansListActivity activity;

    FansListLoader(UserFansListActivity activity, Context context, ListView listView, View footView) {
        super(context, listView, footView);
        this.activity = activity;
    }

    @Override
    public String getUrl(int pageIndex) {
        // The access token, a page size of 30 and the page index travel in the URL together with
        // the viewed user's id.
        String url = ApiUrls.MemberUrls.getFanList(activity.userId, AppHelper.getAccessToken(), getPageSize(), pageIndex);
        return url;
    }

    @Override
    public MolyoResult<PagedResult<User.FansUser>> parseResponse(String json) {
        // The TypeToken subclass keeps the full generic type at runtime, so Gson builds a
        // PagedResult of FansUser items instead of untyped maps.
        return ApiClient.gson
            .fromJson(json, new FansPageTypeToken(this).getType());
    }

    @Override
    public int getPageSize() {
        return 30;
    }


    @Override
    public void onFirstRequestEnd() {
        super.onFirstRequestEnd();
        // The empty view is chosen once the first request ends: empty_view_me when the list
        // belongs to the signed-in user, empty_view for anyone else.
        if (AppHelper.isCurrentUser(getContext(), activity.userId)) {
            activity.listView.setEmptyView(activity.findViewById(R.id.empty_view_me));
        } else {
            activity.listView.setEmptyView(activity.findViewById(R.id.empty_view));
        }
    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<User.FansUser>> result) {
        // A reply that is not successful counts as empty, just like a null result, a missing body
        // or list, or a list with zero entries.
        return result == null || result.body == null || !result.isSuccess() || result.body.list == null
            || result.body.list.size() == 0;
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        activity.showLoading();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        activity.showSuccess();
    }

    @Override
    public void onDataLoaded(MolyoResult<PagedResult<User.FansUser>> result) {
        // Page counters from the body are recorded first, then each fan on the page is appended.
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        if (result != null && result.body.list != null) {
            for (User.FansUser fansUser : result.body.list) {
                // Each fan is converted with toFollowerOrJoiner, the same conversion the following
                // list uses for its adapter items.
                activity.adapter.addItem(fansUser.toFollowerOrJoiner());
            }
        }
        // The adapter is notified once per page, after all of the page's items are added.
        activity.adapter.notifyDataSetChanged();
    }
}
