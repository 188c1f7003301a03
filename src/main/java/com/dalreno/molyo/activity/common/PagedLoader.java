package com.dalreno.molyo.activity.common;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;

/**
 * 第二代列表的分页加载器: the body type is the subclass's type argument, the url comes from
 * requestUrl(pageNo, pageSize), and the first page is also handed to saveItems.
 */
public abstract class PagedLoader<T> extends PagedListLoader<T> {

	public PagedLoader(Context context, ListView listView, View footerView) {
		super(context, listView, footerView);
	}

	public static int firstPage() {
		return 1;
	}

	protected abstract String requestUrl(int pageNo, int pageSize);

	protected void saveItems(T items) {}

	protected void onDataLoaded(T items, boolean fromCache) {}

	@Override
	public String getUrl(int page) {
		return requestUrl(page, getPageSize());
	}

	@Override
	public MolyoResult<T> parseResponse(String json) {
		ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
		return ApiClient.gson.fromJson(json, TypeToken.getParameterized(MolyoResult.class, type.getActualTypeArguments()[0]).getType());
	}

	@Override
	public boolean isEmptyResult(MolyoResult<T> result) {
		return result == null || !result.isSuccess() || result.body == null;
	}

	@Override
	public void onDataLoaded(MolyoResult<T> result) {
		if (isFirstPage()) saveItems(result.body);
		onDataLoaded(result.body, false);
	}
}
