/*
 * Binds the agreement screen's WebView field from the layout when ButterKnife injects the
 * activity, and clears the field on reset. findRequiredView fails if the webview id is absent, so
 * the field is never left null after injection.
 */
package com.dalreno.molyo.activity.other;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class UserAgreementActivity$$ViewInjector<T extends UserAgreementActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    target.mWebView = null;
  }
}
