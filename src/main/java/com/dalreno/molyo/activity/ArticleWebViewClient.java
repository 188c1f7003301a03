/*
 * WebView client for the article screen that sends every http and https link to an external viewer
 * instead of loading it in place, and ties the activity's progress indicator to page loading.
 */
package com.dalreno.molyo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalreno.molyo.util.Logger;

class ArticleWebViewClient extends WebViewClient {

	final ArticleDetailActivity activity;

	ArticleWebViewClient(ArticleDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.debug("url=" + url);
		// 调用系统浏览器
		if (url != null
				&& (url.startsWith("http://") || url.startsWith("https://"))) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
			return true;
		}
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Shown at each page start and dismissed again in onPageFinished.
		activity.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.dismissProgress();
	}

}
