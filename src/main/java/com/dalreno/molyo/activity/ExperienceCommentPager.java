/*
 * Loads the comment list of one experience page by page on top of PagedListLoader. It builds each
 * page URL from the activity's experience id, parses replies with Gson, treats failed or empty
 * pages as empty, and hands each good page to the activity along with the total count.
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
 * 体验的评论列表加载
 * 
 */
class ExperienceCommentPager extends PagedListLoader<PagedResult<Experience.ExperienceComment>> {
    final ExperienceDetailActivity activity;
    /**
     * Fixed for the life of this pager and passed to every appendComments call, so every page this
     * pager loads is appended the same way.
     */
    final boolean refresh;
    ExperienceCommentPager(ExperienceDetailActivity activity, Context context, final ListView listView, View loadingView, boolean refresh) {
        super(context, listView, loadingView);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public String getUrl(int page) {
        // Page size comes from the base loader and the access token from AppHelper at call time,
        // so a login during paging shows up in later page URLs.
        return ApiUrls.ExperienceUrls.getResponseList(activity.experienceId, getPageSize(), page, AppHelper.getAccessToken());
    }

    @Override
    public MolyoResult<PagedResult<Experience.ExperienceComment>> parseResponse(String content) {
        // Each call builds a new CommentListTypeToken to get the generic type for Gson.
        return ApiClient.gson.fromJson(content, new CommentListTypeToken(this).getType());
    }

    /**
     * Nothing extra happens on the first load.
     */
    @Override
    public void onFirstLoad() {
    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<Experience.ExperienceComment>> devices) {
        // Null result, null body, a failed status, a null list or a zero-size list all count as
        // empty, so onDataLoaded only sees a body with a non-empty list.
        return devices == null || devices.body == null || !devices.isSuccess() || devices.body.list == null || devices.body.list.size() == 0;
    }

    @Override
    public void onDataLoaded(MolyoResult<PagedResult<Experience.ExperienceComment>> pageResult) {
        // Page info is stored before the activity is told, so the loader's page state is current
        // when appendComments runs.
        this.setPageInfo(pageResult.body.currentPage, pageResult.body.totalPages, pageResult.body.totalRecords);
        activity.appendComments(pageResult.body.list, refresh);
        // The count shown is the server's totalRecords, not the size of the list loaded so far.
        activity.updateCommentCount(pageResult.body.totalRecords);
    }

    /**
     * Both loading hooks only defer to the base class.
     */
    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }
}
