/*
 * Feeds the paged grid of UserActiveListAcitivity. It builds each page URL from the activity's
 * userId, page size, page number and access token, parses the JSON into a paged result, and hands
 * each page's list to the activity's adapter. Its first-load and stop hooks switch the activity
 * between loading and content states, and once the first request ends it picks the empty view for
 * the viewer's own list or for another user's.
 */
package com.dalreno.molyo.activity.user;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;

class UserActiveListLoader extends PagedListLoader<PagedResult<Active.JoinedActive>> {
    final UserActiveListAcitivity activity;

    UserActiveListLoader(UserActiveListAcitivity activity, Context context, GridView gridView, View footerView) {
        super(context, gridView, footerView);
        this.activity = activity;
    }

    @Override
    public String getUrl(int page) {
        return ApiUrls.MemberUrls.getInterestActiveList(activity.userId, getPageSize(),
                page, AppHelper.getAccessToken());
    }

    @Override
    public MolyoResult<PagedResult<Active.JoinedActive>> parseResponse(String json) {
        return ApiClient.gson.fromJson(json, new UserActiveListTypeToken(this).getType());
    }

    @Override
    public void onFirstRequestEnd() {
        super.onFirstRequestEnd();
        if (AppHelper.isCurrentUser(getContext(), activity.userId)) {
            // Setting the empty view only after the first request ends stops the empty message
            // from showing while the first page is still loading.
            activity.gridView.setEmptyView(activity.findViewById(R.id.empty_view_me));
        } else {
            activity.gridView.setEmptyView(activity.findViewById(R.id.empty_view));
        }
    }

    /**
     * A failed, missing or zero-length page counts as empty. That keeps onDataLoaded away from a
     * null body or list.
     */
    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<Active.JoinedActive>> result) {
        return result == null || result.body == null || !result.isSuccess()
                || result.body.list == null || result.body.list.size() == 0;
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
    public void onDataLoaded(MolyoResult<PagedResult<Active.JoinedActive>> result) {
        // Stores the server's current page, total pages and total records before handing this
        // page's items to the adapter.
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        activity.adapter.addItems(result.body.list);
    }
}
