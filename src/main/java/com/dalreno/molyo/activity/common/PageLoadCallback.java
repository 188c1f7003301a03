/*
 * Handles the response to one page request made by PagedListLoader.loadPage, carrying the page
 * number that request was for. Both paths first clear the loader's loading flag. On success, it
 * runs the loader's start, parse and end hooks, picking first-page or later-page variants by page
 * number. It then either drops the footer for an empty result or hands the rows to onDataLoaded.
 */
package com.dalreno.molyo.activity.common;

import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

class PageLoadCallback extends ApiClient.JsonResponseHandler {
	final PagedListLoader owner;
	final int page;
	PageLoadCallback(PagedListLoader owner,int page){
		this.owner=owner;
		this.page=page;
	}
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		owner.stopLoading();
		Logger.error("statusCode="+statusCode+",responseString="+responseString+",throwable="+throwable.toString());
		AppHelper.showNetworkError(owner.getContext(), statusCode, headers, responseString, throwable);
		// A failed later page puts the page back, so the next scroll asks for it again.
		if(page>1)owner.page=page-1;
		owner.onLoadFailed();
		if(page==1)owner.onFirstLoadFailed();
		else owner.onLoadMoreFailed();
	}

	@Override
	public void handleJson(String json) {
		owner.stopLoading();

		if(page==1)owner.onFirstRequestStart();
		else owner.onRequestStart();
		// Parsing happens after the start hooks and before onParsed and the end hooks, so
		// subclasses can bracket the parse.
		MolyoResult result = owner.parseResponse(json);
		owner.onParsed();
		if(page==1)owner.onFirstRequestEnd();
		else owner.onRequestEnd();
		if(owner.isEmptyResult(result)){
			if(page==1)owner.onFirstResultInvalid();
			owner.removeFooter();
		}else{
			if(page==1)owner.onFirstSuccess();
			owner.onDataLoaded(result);
			// The footer is added only when not already shown and the list holds fewer items than
			// totalRecords; for example, 10 of 25 adds it, while 25 of 25 leaves it off.
			if(!owner.footerShown&&owner.getItemCount(owner.getAbsListView())<owner.totalRecords)owner.addFooter();
		}
	}
}
