/*
 * Turns paged list replies into adapter updates. getUrl, overridden from PagedListLoader, builds
 * each page url from the subclass's requestUrl and the page size. parseResponse reads the JSON as
 * MolyoResult of the subclass's type argument, and isEmptyResult marks failed replies.
 * onDataLoaded then hands the first page to saveItems and pushes the rows into the list's
 * BaseListAdapter. isFirstPage and setPageInfo come from the base loader and decide replace versus
 * append.
 */
package com.dalreno.molyo.activity.common;

import android.content.Context;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Subject;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.view.adapter.common.BaseListAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 第二代列表的分页加载器: the body type is the subclass's type argument, the url comes from
 * requestUrl(pageNo, pageSize), and the first page is also handed to saveItems.
 */
public abstract class PagedLoader<T> extends PagedListLoader<T> {

	public PagedLoader(Context context, ListView listView, View footerView) {
		super(context, listView, footerView);
	}

	/**
	 * Pages are numbered from 1.
	 */
	public static int firstPage() {
		return 1;
	}

	protected abstract String requestUrl(int pageNo, int pageSize);

	/**
	 * A hook with an empty default. onDataLoaded(MolyoResult) calls it only for the first page,
	 * before the rows reach the adapter.
	 */
	protected void saveItems(T items) {}

	/**
	 * Shows the page's rows (PagedResult.list or SubjectListResult.subjectList) in the list's
	 * adapter: the first page replaces the rows, later pages are appended.
	 */
	protected void onDataLoaded(T items, boolean fromCache) {
		// A body of any other type gives null rows and no page info; the first page then passes
		// null to setItems, and a later page passes null to addItems.
		List rows = items instanceof PagedResult ? ((PagedResult) items).list
				: items instanceof Subject.SubjectListResult ? ((Subject.SubjectListResult) items).subjectList : null;
		if (items instanceof PagedResult) {
			setPageInfo(((PagedResult) items).currentPage, ((PagedResult) items).totalPages, ((PagedResult) items).totalRecords);
		} else if (items instanceof Subject.SubjectListResult) {
			setPageInfo(((Subject.SubjectListResult) items).currentPage, ((Subject.SubjectListResult) items).totalPages, ((Subject.SubjectListResult) items).totalRecords);
		}
		// With no list view there is nothing to update, though the page info above is still
		// recorded.
		ListAdapter adapter = listView == null ? null : listView.getAdapter();
		// A list with header or footer views wraps its adapter in HeaderViewListAdapter, so it is
		// unwrapped here to reach the BaseListAdapter.
		if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		if (adapter instanceof BaseListAdapter) {
			// The first page's rows go in as a new ArrayList copy rather than the result's own
			// list.
			if (isFirstPage()) ((BaseListAdapter) adapter).setItems(rows == null ? null : new ArrayList(rows));
			else ((BaseListAdapter) adapter).addItems(rows);
		}
	}

	@Override
	public String getUrl(int page) {
		return requestUrl(page, getPageSize());
	}

	@Override
	public MolyoResult<T> parseResponse(String json) {
		// The type argument is read from the direct superclass, so the runtime class must extend
		// PagedLoader directly with a concrete type. For example, CouponPageLoader's reply is read
		// as MolyoResult<PagedResult<Other.Coupon>>.
		ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
		return ApiClient.gson.fromJson(json, TypeToken.getParameterized(MolyoResult.class, type.getActualTypeArguments()[0]).getType());
	}

	@Override
	public boolean isEmptyResult(MolyoResult<T> result) {
		// A null result, an unsuccessful one, or a success without a body all count as empty.
		return result == null || !result.isSuccess() || result.body == null;
	}

	@Override
	public void onDataLoaded(MolyoResult<T> result) {
		// saveItems runs before the adapter update, and fromCache is always false on this path.
		if (isFirstPage()) saveItems(result.body);
		onDataLoaded(result.body, false);
	}
}
