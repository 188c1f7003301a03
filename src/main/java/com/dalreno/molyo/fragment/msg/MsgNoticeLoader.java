/*
 * Loads the user's notice messages page by page into the fragment's list. For each page it builds
 * a URL from the access token, page size and page number, then parses the reply with Gson into a
 * paged result. It treats a missing, failed or empty reply as an empty result. Loaded data
 * refreshes the unread count, records paging totals and appends notices to the adapter, and the
 * first page clears the adapter before appending. Loader events also update the fragment's
 * pull-to-refresh list and its empty view.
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
import com.dalreno.molyo.api.ApiUrls.PushUrls;

class MsgNoticeLoader extends
        PagedListLoader<PagedResult<PushMessage.MsgNotice>> {

    final MsgFollowAndPraiseFragment fragment;
    final View emptyView;

    MsgNoticeLoader(MsgFollowAndPraiseFragment fragment,
                    Context context, ListView listView,
                    View loadingView, View emptyView) {
        super(context, listView, loadingView);
        this.fragment = fragment;
        this.emptyView = emptyView;
    }

    @Override
    public String getUrl(int currentPage) {
        return PushUrls.getNoticeList(AppHelper.getAccessToken(), getPageSize(),
                currentPage);
    }

    /**
     * The empty view is attached only after the first request ends, so it is not shown while the
     * list is still empty during the first load.
     */
    @Override
    public void onFirstRequestEnd() {
        super.onFirstRequestEnd();
        fragment.listView.getRefreshableView().setEmptyView(emptyView);
    }

    /**
     * Besides the base loader's stop, this ends the refresh indicator on the fragment's
     * pull-to-refresh list.
     */
    @Override
    public void stopLoading() {
        super.stopLoading();
        fragment.listView.onRefreshComplete();
    }

    @Override
    public MolyoResult<PagedResult<PushMessage.MsgNotice>> parseResponse(
            String content) {
        // A new MsgNoticeResultType is made for each parse; its generic superclass carries the
        // full nested type that Gson needs.
        return ApiClient.gson.fromJson(content,
                new MsgNoticeResultType(this).getType());
    }

    @Override
    public boolean isEmptyResult(
            MolyoResult<PagedResult<PushMessage.MsgNotice>> result) {
        // True for a null result, a null body, a non-success result, or a null or zero-length
        // list.
        return result == null || result.body == null
                || !result.isSuccess() || result.body.list == null
                || result.body.list.size() == 0;
    }

    @Override
    public void onDataLoaded(
            MolyoResult<PagedResult<PushMessage.MsgNotice>> result) {
        fragment.loadUnreadCount();
        setPageInfo(result.body.currentPage, result.body.totalRecords,
                result.body.totalRecords);
        // Clearing before the add makes the first page replace the old rows, so a refresh does not
        // keep stale notices; later pages only append.
        if (isFirstPage()) {
            fragment.adapter.clearNotices();
        }
        fragment.adapter.addNotices(result.body.list);
    }
}
