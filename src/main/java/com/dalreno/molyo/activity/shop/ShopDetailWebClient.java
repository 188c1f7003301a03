/*
 * Shows the activity's web loading view while a page loads in the detail WebView: the view becomes
 * visible when a page starts and is hidden when it finishes. The superclass hooks run first in
 * both callbacks.
 */
package com.dalreno.molyo.activity.shop;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShopDetailWebClient extends WebViewClient {

    final ShopDetailActivity activity;

    ShopDetailWebClient(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.webview_loading_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        activity.webview_loading_view.setVisibility(View.GONE);
    }

}
