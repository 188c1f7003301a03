/*
 * Supplies the per-page pieces for a PagedListLoader that lists one shop's promotions. getUrl
 * builds the request for one page of the activity's shop, parseResponse turns the response text
 * into a typed result, isEmptyResult screens it, and onDataLoaded records the paging counters and
 * appends the items to the activity's adapter.
 */
package com.dalreno.molyo.activity.shop;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.api.ApiUrls;

/**
 * 店铺优惠加载器
 *
 */
class ShopActivesLoader extends PagedListLoader<PagedResult<Active>> {

    /**
     * Source of the shop id for each request and of the adapter that receives each page's items.
     */
    final ShopActivesActivity activity;

    ShopActivesLoader(ShopActivesActivity activity, Context _ctx,
                      ListView _lv, View _p) {
        super(_ctx, _lv, _p);
        this.activity = activity;
    }

    @Override
    public String getUrl(int pageIndex) {
        // The page size comes from the base loader, so each request asks for that many items at
        // the given page index.
        return ApiUrls.ActiveUrls.getActiveList(activity.shopId, getPageSize(), pageIndex);
    }

    @Override
    public MolyoResult<PagedResult<Active>> parseResponse(String s) {
        // A fresh token supplies the full nested generic type, so Gson can build the Active
        // objects inside the page.
        return ApiClient.gson.fromJson(s, new ShopActivesTypeToken(this).getType());
    }

    @Override
    public boolean isEmptyResult(MolyoResult<PagedResult<Active>> entity) {
        // A failed result, a missing body or an empty or missing list all count as empty, so
        // onDataLoaded only sees a non-null list.
        return entity == null || entity.body == null || !entity.isSuccess() || entity.body.list == null
                || entity.body.list.size() == 0;
    }

    @Override
    public void onDataLoaded(MolyoResult<PagedResult<Active>> entity) {
        setPageInfo(entity.body.currentPage, entity.body.totalPages, entity.body.totalRecords);

        activity.adapter.addItems(entity.body.list);
    }
}
