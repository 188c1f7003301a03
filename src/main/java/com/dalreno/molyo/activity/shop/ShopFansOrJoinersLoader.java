/*
 * Supplies the per-page pieces for a PagedListLoader that lists either a shop's fans or the users
 * interested in an active, chosen by the activity's type. getUrl builds the request from the
 * activity's target id, the page size, the page index and the access token. parseResponse turns
 * the text into a typed result, isEmptyResult screens it, and onDataLoaded records the paging
 * counters and appends the items to the activity's adapter.
 */
package com.dalreno.molyo.activity.shop;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;

/**
 * 店铺粉丝或活动参与者加载器
 *
 */
class ShopFansOrJoinersLoader extends PagedListLoader<PagedResult<Shop.FollowerOrJoiner>> {

    final ShopFansOrActiveJoinersListActivity activity;

    ShopFansOrJoinersLoader(ShopFansOrActiveJoinersListActivity activity, Context _ctx,
                            ListView _lv, View _p) {
        super(_ctx, _lv, _p);
        this.activity = activity;
    }

    @Override
    public String getUrl(int pageIndex) {
        String url = null;
        // Only the strings shop and active are matched; any other type matches no case and leaves
        // url null.
        switch (activity.type) {
            case "shop":
                url = ApiUrls.ShopUrls.getFans(activity.targetId, getPageSize(), pageIndex, AppHelper.getAccessToken());
                break;
            case "active":
                url = ApiUrls.ActiveUrls.getInterestUserList(activity.targetId, getPageSize(), pageIndex, AppHelper.getAccessToken());
                break;
        }
        return url;
    }

    @Override
    public MolyoResult<PagedResult<Shop.FollowerOrJoiner>> parseResponse(String s) {
        return ApiClient.gson.fromJson(s, new ShopFansOrJoinersTypeToken(this).getType());
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<Shop.FollowerOrJoiner>> entity) {
        // A failed result, a missing body and an empty or missing list all count as empty, so
        // onDataLoaded can read body.list directly.
        return entity == null || entity.body == null || !entity.isSuccess() || entity.body.list == null
                || entity.body.list.size() == 0;
    }

    @Override
    public void onDataLoaded(MolyoResult<PagedResult<Shop.FollowerOrJoiner>> entity) {
        setPageInfo(entity.body.currentPage, entity.body.totalPages, entity.body.totalRecords);

        activity.adapter.addItems(entity.body.list);
    }

}
