/*
 * Supplies the active-specific parts of a paged comment list: the page URL, JSON parsing and what
 * happens with each loaded page, while PagedListLoader drives the paging. Each request carries the
 * active id, the page size, the requested page number and the access token. A page with data sets
 * the paging info, hands its comments to the activity and updates the shown comment count.
 */
package com.dalreno.molyo.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;

/**
 * Loads the active's comments page by page; refresh decides whether onCommentsLoaded scrolls to
 * the first comment.
 */
class CommentPageLoader extends PagedListLoader<PagedResult<Experience.ExperienceComment>> {

    final ActiveDetailActivity activity;
    final boolean refresh;

    CommentPageLoader(ActiveDetailActivity activity, Context context, ListView listView, View footerView, boolean refresh) {
        super(context, listView, footerView);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public String getUrl(int nextPage) {
        return ApiUrls.ActiveUrls.getResponseList(activity.activeId, getPageSize(), nextPage, AppHelper.getAccessToken());
    }

    @Override
    public MolyoResult<PagedResult<Experience.ExperienceComment>> parseResponse(String responseString) {

        // A new CommentPageTypeToken gives Gson the full nested generic type, including the
        // ExperienceComment element type that the erased class would lose.
        return ApiClient.JsonResponseHandler.fromJson(responseString,
                new CommentPageTypeToken(this).getType());
    }

    @Override
    public void onFirstLoad() {

    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<Experience.ExperienceComment>> molyoResult) {
        // Any missing layer, a failed result or an empty list counts as no data, so onDataLoaded only
        // runs when body and list are present.
        return molyoResult == null
                || molyoResult.body == null
                || !molyoResult.isSuccess()
                || molyoResult.body.list == null
                || molyoResult.body.list.size() == 0;
    }

    @Override
    public void onDataLoaded(MolyoResult<PagedResult<Experience.ExperienceComment>> result) {
        // Paging info comes from the response, and the count below uses totalRecords rather than
        // the list size: a first page of 10 comments out of 57 still sets the count to 57.
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        // refresh was fixed at construction, so a loader built for a refresh passes true for every
        // page it loads.
        activity.onCommentsLoaded(result.body.list, refresh);
        //更新评论数
        activity.updateCommentCount(result.body.totalRecords);
    }

    @Override
    public void startLoading() {
        // The loading flag itself is kept by the base class through setLoading.
        setLoading(true);
    }

    @Override
    public void stopLoading() {
        setLoading(false);
    }
}
