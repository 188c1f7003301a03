/*
 * Fills the four view fields of a PayProblemsWebviewActivity from views found by id in source, and
 * reset sets all four back to null. Each lookup is required, so inject fails when the layout lacks
 * any of these ids.
 */
package com.dalreno.molyo.activity.membercard;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class PayProblemsWebviewActivity$$ViewInjector<T extends com.dalreno.molyo.activity.membercard.PayProblemsWebviewActivity> implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        target.titleTxtv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_titleTxtv, "field 'titleTxtv'"), R.id.toolbar_titleTxtv, "field 'titleTxtv'");
        target.webview = (WebView)finder.castView((View)finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
        // castView checks that the view with this id is a Button; a view of another type makes
        // inject fail.
        target.customer_support_btn = (Button)finder.castView((View)finder.findRequiredView(source, R.id.customer_support_btn, "field 'customer_support_btn'"), R.id.customer_support_btn, "field 'customer_support_btn'");
        target.worktimeTxtv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.worktimeTxtv, "field 'worktimeTxtv'"), R.id.worktimeTxtv, "field 'worktimeTxtv'");
    }

    @Override
    public void reset(T target)
    {
        // After reset the fields are null until inject runs again.
        target.titleTxtv = null;
        target.webview = null;
        target.customer_support_btn = null;
        target.worktimeTxtv = null;
    }
}
