/*
 * Retry-button listener for BaseNetWorkActivity's network error view; the task it stores is run
 * later by a DelayedRunnable, which skips a null task.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.MainHandler;

class NetworkRetryListener implements View.OnClickListener{
	final Runnable task ;
	final BaseNetWorkActivity activity;
	NetworkRetryListener(BaseNetWorkActivity activity,Runnable task){
		this.activity=activity;
		this.task=task;
	}
	
	/**
	 * 点击“重试按钮”，显示进度条，延时后执行任务。
	 */
	@Override
	public void onClick(View v) {
		activity.networkErrorView.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
		// The 300 ms delay goes through the shared main-thread handler, so the task runs on the UI
		// thread.
		MainHandler.getMainHandler().postDelayed(new DelayedRunnable(this), 300);
	}
}
