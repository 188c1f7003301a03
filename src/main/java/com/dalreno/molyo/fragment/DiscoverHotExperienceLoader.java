/*
 * Paged loader for the hot-experience list of the currently chosen city. It builds each page URL
 * from that city's id, parses replies into paged experiences and fills the fragment's adapter,
 * replacing items on the first page and appending later ones. Its load hooks switch the fragment's
 * views while the adapter is empty.
 */
package com.dalreno.molyo.fragment;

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

class DiscoverHotExperienceLoader extends PagedListLoader<PagedResult<Experience>> {
	final DiscoverHotExperienceFragment fragment;

	DiscoverHotExperienceLoader(DiscoverHotExperienceFragment fragment,
			Context context, ListView listView, View footerView) {
		super(context, listView, footerView);
		this.fragment = fragment;
	}

	@Override
	public void onFirstResultInvalid() {
		// Only the empty view is attached here; the pull-to-refresh is ended in stopLoading.
		fragment.listView.getRefreshableView().setEmptyView(fragment.emptyView);
	}

	/**
	 * Errors need no handling here; stopLoading still stops the refresh spinner.
	 */
	@Override
	public void onLoadFailed() {
	}

	@Override
	public void onFirstLoad() {
		super.onFirstLoad();
		// The super call runs first; with no rows yet, the fragment switches to its success view.
		if (fragment.adapter.isEmpty())
			fragment.showSuccess();
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		// An empty adapter while loading more means nothing is on screen yet, so the loading view
		// is shown.
		if (fragment.adapter.isEmpty())
			fragment.showLoading();
	}

	@Override
	public void stopLoading() {
		super.stopLoading();
		fragment.listView.onRefreshComplete();
	}

	@Override
	public String getUrl(int page) {
		// The city id is read on each call, so a changed city affects the next request.
		return ApiUrls.ExperienceUrls.getFineList(
				AppHelper.getCurrentCity(getContext()).id, getPageSize(), page,
				AppHelper.getAccessToken());
	}

	@Override
	public MolyoResult<PagedResult<Experience>> parseResponse(String json) {
		return ApiClient.JsonResponseHandler.fromJson(json, new DiscoverHotExperienceTypeToken(this).getType());
	}

	@Override
	public boolean isEmptyResult(
			MolyoResult<PagedResult<Experience>> result) {
		// Failure, a missing body or an empty list all count as empty, so onDataLoaded always
		// gets a list.
		return result == null || result.body == null || !result.isSuccess()
				|| result.body.list == null || result.body.list.size() == 0;
	}

	@Override
	public void onDataLoaded(MolyoResult<PagedResult<Experience>> result) {
		setPageInfo(result.body.currentPage, result.body.totalPages,
				result.body.totalRecords);
		if (isFirstPage())
			fragment.adapter.clearItems();
		fragment.adapter.addItems(result.body.list);
	}
}
