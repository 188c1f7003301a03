/*
 * Loads the users that someone follows, page by page, into UserFollowingUsersListActivity. It
 * follows the same hook layout as the fans loader: build the attention-list URL for a page, parse
 * the reply with Gson into a paged result of followed users, and append each converted entry to
 * the activity's adapter. The hooks read the activity's userId, listView and adapter, so those
 * must be set before any request.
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
import com.dalreno.molyo.util.Logger;

class FollowingListLoader extends PagedListLoader<PagedResult<User.FollowedUser>> {
    /**
     * Activity whose userId, listView, adapter and loading/success display these hooks use.
     */
    final UserFollowingUsersListActivity activity;

    FollowingListLoader(UserFollowingUsersListActivity activity, Context context, ListView listView,
                        View footView) {
        super(context, listView, footView);
        this.activity = activity;
    }

    @Override
    public String getUrl(int pageIndex) {
        // The user id, access token, a page size of 30 and the page index make up the
        // attention-list URL.
        String url =
            ApiUrls.MemberUrls.getAttentionList(activity.userId, AppHelper.getAccessToken(), getPageSize(),
                                                pageIndex);
        // Logs the page index immediately followed by the URL, so page 2 appears as "2url=...".
        Logger.debug(pageIndex + "url=" + url);
        return url;
    }

    @Override
    public int getPageSize() {
        return 30;
    }

    @Override
    public MolyoResult<PagedResult<User.FollowedUser>> parseResponse(String json) {
        // The cast narrows Gson's return value to the declared type. The FollowedPageTypeToken
        // supplies the full parameterized type, so the list items become FollowedUser objects.
        return (MolyoResult<PagedResult<User.FollowedUser>>) ApiClient.gson.fromJson(json,
                                                                                     new FollowedPageTypeToken(
                                                                                         this).getType());
    }

    @Override
    public void onFirstRequestEnd() {
        super.onFirstRequestEnd();
        // The empty view is picked after the first request: empty_view_me for the signed-in user's
        // own list and empty_view otherwise.
        if (AppHelper.isCurrentUser(getContext(), activity.userId)) {
            activity.listView.setEmptyView(activity.findViewById(R.id.empty_view_me));
        } else {
            activity.listView.setEmptyView(activity.findViewById(R.id.empty_view));
        }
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
    public boolean isEmptyResult(MolyoResult<PagedResult<User.FollowedUser>> result) {
        // Unlike the fans loader, this check ignores the success flag: only a null result, body or
        // list, or a list of size zero, counts as empty.
        return result == null || result.body == null || result.body.list == null ||
               result.body.list.size() == 0;
    }


    @Override
    public void onDataLoaded(MolyoResult<PagedResult<User.FollowedUser>> result) {
        // Page counters come from the body before the entries are appended.
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        if (result != null && result.body.list != null) {
            for (User.FollowedUser followedUser : result.body.list) {
                // Entries are converted with toFollowerOrJoiner, the same item type the fans list
                // feeds its adapter.
                activity.adapter.addItem(followedUser.toFollowerOrJoiner());
            }
        }
        // The adapter is notified once, after the whole page is added.
        activity.adapter.notifyDataSetChanged();
    }
}
