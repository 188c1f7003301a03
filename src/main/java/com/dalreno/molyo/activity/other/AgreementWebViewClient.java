/*
 * Steers the agreement WebView. Any http or https link the page tries to open is handed to an
 * outside ACTION_VIEW activity instead of loading in place. Page start and page finish show and
 * dismiss the owning activity's progress indicator.
 */
package com.dalreno.molyo.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalreno.molyo.util.Logger;

class AgreementWebViewClient extends WebViewClient {
    final UserAgreementActivity activity;

    AgreementWebViewClient(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("url=" + url);
        // Returning false for a null or non-http(s) URL lets the WebView load it itself, while
        // true tells the WebView the link was handled here.
        boolean isHandledHere = false;
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            isHandledHere = true;
        }
        return isHandledHere;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissProgress();
    }
}
