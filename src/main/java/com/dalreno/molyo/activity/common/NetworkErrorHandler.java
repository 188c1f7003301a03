/*
 * Runnable that asks the given ResultCallback to retry when run.
 */
package com.dalreno.molyo.activity.common;

class NetworkErrorHandler implements Runnable{
	final BaseNetWorkActivity.ResultCallback callback;
	NetworkErrorHandler(BaseNetWorkActivity.ResultCallback callback){
		this.callback=callback;
	}
	
	@Override
	public void run() {
		callback.retry();
	}
}
