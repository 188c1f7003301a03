/*
 * Paged loader for the actives a given user joined, shown in a grid. Each page URL is built from
 * the fragment's userId, the page size, the page index and the access token. Gson parses the reply
 * into a paged result, and each loaded page is appended to the fragment's adapter before its
 * paging info is recorded.
 */
package com.dalreno.molyo.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;

class OtherUserActiveLoader extends PagedListLoader<PagedResult<Active.JoinedActive>> {
  final OtherUserAcitiveGridFragment fragment;

  OtherUserActiveLoader(OtherUserAcitiveGridFragment fragment, Context context, GridView listView,
      View emptyView) {
    super(context, listView, emptyView);
    this.fragment = fragment;
  }

  @Override
  public String getUrl(int pageIndex) {
    return ApiUrls.MemberUrls.getInterestActiveList(
        fragment.userId, getPageSize(), pageIndex, AppHelper.getAccessToken());
  }

  @Override
  public MolyoResult<PagedResult<Active.JoinedActive>> parseResponse(
      String json) {

    TypeToken<MolyoResult<PagedResult<Active.JoinedActive>>>
        typeToken = new OtherUserActiveTypeToken(this);
    MolyoResult<PagedResult<Active.JoinedActive>>
        result = ApiClient.gson.fromJson(json, typeToken.getType());

    return result;
  }

  @Override
  public boolean isEmptyResult(MolyoResult<PagedResult<Active.JoinedActive>> data) {
    // A null result, null body, null list or empty list counts as empty; isSuccess() is not
    // checked here, unlike the shop loader.
    return data == null || data.body == null || data.body.list == null
        || data.body.list.size() == 0;
  }

  @Override
  public void onDataLoaded(MolyoResult<PagedResult<Active.JoinedActive>> data) {
    // Items are only appended, so each page adds to the cells already shown.
    fragment.adapter.addItems(data.body.list);
    setPageInfo(data.body.currentPage, data.body.totalPages,
        data.body.totalRecords);
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }
}
