/*
 * Hides the activity's top flag view while a page loads in the long introduction WebView and shows
 * it again once the page finishes. The superclass hooks run first in both callbacks.
 */
package com.dalreno.molyo.activity.shop;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShopLongIntroduceWebClient extends WebViewClient {

    final ShopLongIntroduceActivity activity;

    ShopLongIntroduceWebClient(ShopLongIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.topFlagView.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.topFlagView.setVisibility(View.VISIBLE);
    }

}
