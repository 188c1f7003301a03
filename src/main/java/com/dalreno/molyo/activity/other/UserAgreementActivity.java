/*
 * Shows the user agreement page in a WebView. onCreate binds the view through ButterKnife and
 * attaches AgreementWebViewClient, so that outside links open elsewhere and loading shows
 * progress. It then loads the agreement URL.
 */
package com.dalreno.molyo.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;

public class UserAgreementActivity extends BaseActivity {
    @InjectView(R.id.webview)
    WebView mWebView;

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.inject(this);

        mWebView.setWebViewClient(new AgreementWebViewClient(this));
        mWebView.loadUrl("http://www.app.example/member/agreement");
    }

    @Override
    public void onDestroy() {
        // Child views are removed and the WebView is destroyed before the base teardown. The null
        // check skips this step if the field was never bound.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
