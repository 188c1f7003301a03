/*
 * Adapts an ApiClient JSON response handler to a BaseNetWorkActivity.ResultCallback. On failure it
 * calls onFinish and then onFailure. On a response, it has the callback parse the JSON and calls
 * onFinish and onShowSuccess. It then routes the result to onServerError when the callback judges
 * it invalid, or to onResult otherwise.
 */
package com.dalreno.molyo.activity.common;

import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

class NetRequestCallback extends ApiClient.JsonResponseHandler {
	final BaseNetWorkActivity.ResultCallback callback;
	final BaseNetWorkActivity activity;
	NetRequestCallback(BaseNetWorkActivity activity,BaseNetWorkActivity.ResultCallback callback){
		this.activity = activity;
		this.callback=callback;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		callback.onFinish();
		callback.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void handleJson(String json) {
		MolyoResult result = callback.request(json);
		callback.onFinish();
		callback.onShowSuccess();
		if(callback.isInvalid(result)){
			//服务器爆炸了
			callback.onServerError((String) null);
		}else{
			callback.onResult(result);
		}
	}
}
