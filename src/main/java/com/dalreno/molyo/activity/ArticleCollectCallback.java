/*
 * Receives the outcome of a collect request made from ArticleDetailActivity. Both callbacks
 * re-enable the button view, and onSuccess also passes the returned flag to updateCollectState so
 * the collect icon matches it.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ArticleCollectCallback implements AppHelper.Callback<Boolean> {

	final ArticleDetailActivity activity;
	final View view;

	ArticleCollectCallback(ArticleDetailActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onFinish() {
		view.setEnabled(true);
	}

	@Override
	public void onSuccess(Boolean result) {
		this.view.setEnabled(true);
		activity.updateCollectState(result);
	}

}
