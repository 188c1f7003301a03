/*
 * Pages the user's comment notifications from the push API into MsgCommentFragment's list. getUrl
 * builds each page request from the access token, page size and page number, and parseResponse
 * decodes it with Gson. isEmptyResult screens the decoded result, and onDataLoaded stores the
 * paging info and fills the adapter: page one replaces the items, later pages append. Each loaded
 * page also triggers an unread-count request, and stopLoading ends the pull-to-refresh spinner.
 */
package com.dalreno.molyo.fragment.msg;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;

class CommentPager extends PagedListLoader<PagedResult<PushMessage.MsgComment>> {

    final MsgCommentFragment fragment;
    final View emptyView;

    CommentPager(MsgCommentFragment fragment, Context context, ListView currentListView,
            View currentMoreView, View emptyView) {
        super(context, currentListView, currentMoreView);
        this.fragment = fragment;
        this.emptyView = emptyView;
    }

    @Override
    public String getUrl(int page) {
        return ApiUrls.PushUrls.getResponseList(AppHelper.getAccessToken(), getPageSize(), page);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // The empty view is attached to the inner ListView at the first load rather than when the
        // pager is constructed.
        fragment.listView.getRefreshableView().setEmptyView(emptyView);
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        fragment.listView.onRefreshComplete();
    }

    @Override
    public MolyoResult<PagedResult<PushMessage.MsgComment>> parseResponse(String response) {
        // A TypeToken subclass keeps the full nested generic type, which Gson needs to build the
        // result, page and list element types.
        MolyoResult<PagedResult<PushMessage.MsgComment>> result = ApiClient.gson
                .fromJson(response, new CommentResultType(this).getType());
        return result;
    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<PushMessage.MsgComment>> result) {
        return result == null || result.body == null || !result.isSuccess() ||
                result.body.list == null || result.body.list.size() == 0;
    }

    @Override
    public void onDataLoaded(MolyoResult<PagedResult<PushMessage.MsgComment>> result) {
        fragment.loadUnreadCount();
        // totalRecords is passed for both of the last two paging arguments.
        setPageInfo(result.body.currentPage, result.body.totalRecords, result.body.totalRecords);
        // Replacing on the first page keeps a pull-to-refresh from duplicating rows already shown.
        if (isFirstPage()) {
            fragment.adapter.clearItems();
        }
        fragment.adapter.addItems(result.body.list);
    }
}
