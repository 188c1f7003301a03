/*
 * Pages through the user's collected articles for CollectionArticlesFragment on top of
 * PagedListLoader. getUrl builds each page request and parseResponse decodes the response text
 * into a typed MolyoResult with Gson. onDataLoaded then records the server's page counters and
 * appends the article list to the fragment's articleAdapter. isEmptyResult screens out any result
 * that onDataLoaded could not read.
 */
package com.dalreno.molyo.fragment.collections;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Type;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;

class ArticlePagedLoader extends PagedListLoader<Collection.CollectionPagedResult> {
    final CollectionArticlesFragment fragment;

    ArticlePagedLoader(CollectionArticlesFragment fragment, Context appContext, ListView listControl, View footer) {
        super(appContext, listControl, footer);
        this.fragment = fragment;
    }

    @Override
    public String getUrl(int page) {
        // The access token is read on every call, so each page request carries the token current
        // at that moment; the page size comes from the base loader.
        return ApiUrls.CollectUrls.getArticleCollectList(AppHelper.getAccessToken(), page, getPageSize());
    }

    @Override
    public MolyoResult<Collection.CollectionPagedResult> parseResponse(String res) {
        // Gson needs the full generic type, which erasure hides at run time, so the TypeToken
        // subclass supplies MolyoResult<CollectionPagedResult>.
        Type type = new ArticleResultType(this).getType();
        return ApiClient.gson.fromJson(res, type);
    }

    @Override
    public void onFirstRequestEnd() {
        super.onFirstRequestEnd();
        // Attaching the empty view only after the first request keeps the placeholder hidden while
        // the list is empty only because nothing has arrived yet. It requires the fragment's view
        // to still exist, since getView() is dereferenced.
        fragment.listView.setEmptyView(fragment.getView().findViewById(R.id.empty_view));
    }

    @Override
    public boolean isEmptyResult(MolyoResult<Collection.CollectionPagedResult> result) {
        // A null result, a failed status, or an empty or missing article list counts as empty, so
        // onDataLoaded can read the article list without null checks.
        return result == null || result.body == null || !result.isSuccess() || result.body.articleList == null || result.body.articleList.size() == 0;
    }

    @Override
    public void onDataLoaded(MolyoResult<Collection.CollectionPagedResult> result) {
        // These counters decide whether scrolling loads a next page.
        setPageInfo(result.body.currentPage, result.body.totalPages, result.body.totalRecords);
        fragment.articleAdapter.addItems(result.body.articleList);
    }
}
