/*
 * Paged loader for the home tab's subject list in the current city. Each page URL uses the current
 * city's id, the page size and the page index, and Gson parses the reply into a subject list
 * result. The first page clears the adapter, saves the list as the recommend cache, then appends;
 * later pages only append. The loader also drives the fragment's views: loading shows only while
 * the adapter is empty, and on stop the success view is posted after a delay and any
 * pull-to-refresh in progress is completed.
 */
package com.dalreno.molyo.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Subject;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.MainHandler;
import com.dalreno.molyo.api.ApiUrls;

class TabHomeSubjectLoader extends
    PagedListLoader<Subject.SubjectListResult<Collection.CollectionSubject>> {
  final TabHomeFragment fragment;

  TabHomeSubjectLoader(TabHomeFragment fragment, Context context, ListView listView,
      View emptyView) {
    super(context, listView, emptyView);
    this.fragment = fragment;
  }

  @Override
  public void onFirstLoad() {
    super.onFirstLoad();


    if (fragment.subjectAdapter.getCount() == 0) {
      // 只有当前没有数据的时候，才显示Loading，如果已经存在数据，就直接后台更新
      fragment.showLoading();
    }
  }

  @Override
  public void onRequestStart() {
    super.onRequestStart();
  }

  @Override
  public void stopLoading() {
    super.stopLoading();
    if (fragment.subjectAdapter.getCount() == 0) {
      // Posts showSuccess on the main handler after 300 ms, only while the adapter is still empty,
      // since loading was shown only in that case.
      MainHandler.getHandler().postDelayed(new TabHomeSubjectLoaderRunnable(this), 300);
    }

    if (fragment.allSubjectListView.isRefreshing()) {
      fragment.allSubjectListView.onRefreshComplete();
    }
  }

  @Override
  public void onLoadFailed() {
  }

  @Override
  public String getUrl(int pageIndex) {
    return ApiUrls.IndexUrls.getIndexInfo(AppHelper.getCurrentCity(getContext()).id, getPageSize(),
        pageIndex);
  }

  @Override
  public MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>> parseResponse(
      String json) {

    TypeToken<MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>>>
        typeToken = new TabHomeSubjectTypeToken(this);
    MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>>
        result = ApiClient.gson.fromJson(json, typeToken.getType());

    return result;
  }

  @Override
  public boolean isEmptyResult(MolyoResult<Subject.SubjectListResult<Collection
      .CollectionSubject>> data) {
    // A failed reply, a missing body, or a null or empty subject list counts as empty.
    return data == null || data.body == null || !data.isSuccess()
        || data.body.subjectList == null || data.body.subjectList.size() == 0;
  }

  @Override
  public void onDataLoaded(
      MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>> data) {
    setPageInfo(data.body.currentPage, data.body.totalPages,
        data.body.totalRecords);

    // On the first page the old items are cleared before the new ones are added, so a refresh
    // replaces the list and does not duplicate it.
    if (isFirstPage()) {
      Logger.log("first page");
      fragment.subjectAdapter.clearItems();
      fragment.saveRecommendCache(data.body.subjectList);
    }
    fragment.subjectAdapter.addItems(data.body.subjectList);
  }

  @Override
  public void onFirstRequestStart() {
    super.onFirstRequestStart();

  }
}
