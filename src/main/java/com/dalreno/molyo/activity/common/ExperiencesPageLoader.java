/*
 * Drives the paged list loader for experience lists. It builds each page URL from the activity's
 * list type, parses responses with Gson, and treats failed or empty pages as empty. Loaded pages
 * go to the activity's adapter. The activity's type and businessId are read on every request, so
 * they must be set before loading starts.
 */
package com.dalreno.molyo.activity.common;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;

class ExperiencesPageLoader extends PagedListLoader<PagedResult<Experience>> {

    final ExperiencesListActivity activity;

    ExperiencesPageLoader(ExperiencesListActivity activity, Context context, ListView listView, View moreView) {
        super(context, listView, moreView);
        this.activity = activity;
    }

    @Override
    public String getUrl(int page) {
        String url = null;

        // Both user list types share the personal list request; any other type leaves the URL
        // null.
        switch (activity.type) {
            // 某个商店的体验
            case "experiences_of_shop":
                url = ApiUrls.ExperienceUrls.getShopExperienceList(activity.businessId, getPageSize(), page, AppHelper.getAccessToken());
                break;
            // 某个用户的体验
            case "experiences_of_other_user":
            case "experiences_of_me":
                url = ApiUrls.ExperienceUrls.getPersonalList(activity.businessId, getPageSize(), page, AppHelper.getAccessToken());
                break;
            default:
                break;
        }

        return url;
    }

    @Override
    public MolyoResult<PagedResult<Experience>> parseResponse(String response) {
        // The TypeToken subclass carries the full generic type that Gson needs to build the nested
        // MolyoResult and PagedResult objects.
        MolyoResult<PagedResult<Experience>> result = ApiClient.gson.fromJson(response, new ExperiencesResultType(this).getType());

        return result;
    }

    @Override
    public void onFirstRequestEnd() {
        // The empty view is attached only after the first request, so it cannot show while the
        // first page is loading; the user's own list gets its own empty view.
        super.onFirstRequestEnd();

        if (activity.type.equals("experiences_of_me")) {
            listView.setEmptyView(activity.findViewById(R.id.empty_view_me));
        } else {
            listView.setEmptyView(activity.findViewById(R.id.empty_view));
        }
    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<Experience>> result) {
        return result == null
                || result.body == null
                || !result.isSuccess()
                || result.body.list == null
                || result.body.list.size() == 0;
    }

    @Override
    public void onDataLoaded(MolyoResult<PagedResult<Experience>> result) {
        // Reads result.body without null checks, so it needs a result for which isEmptyResult is
        // false. On the first page the adapter is cleared, so the new items replace the old ones
        // instead of being appended.
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        if (isFirstPage()) activity.adapter.clearItems();
        activity.adapter.addItems(result.body.list);
    }
}
