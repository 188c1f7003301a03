/*
 * Runnable that calls retry on the ResultCallback passed to its constructor.
 */
package com.dalreno.molyo.activity.common;

class ServerErrorRetryListener implements Runnable{
	final BaseNetWorkActivity.ResultCallback callback;
	ServerErrorRetryListener(BaseNetWorkActivity.ResultCallback callback){
		this.callback=callback;
	}
	@Override
	public void run() {
		callback.retry();
	}
}
