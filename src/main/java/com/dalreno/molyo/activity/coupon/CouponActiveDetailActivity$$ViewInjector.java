/*
 * Binds the three @InjectView fields of CouponActiveDetailActivity to views found by ID in source,
 * and sets them back to null on reset.
 */
package com.dalreno.molyo.activity.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;
import com.dalreno.molyo.view.ProgressWebView;

public class CouponActiveDetailActivity$$ViewInjector<T extends com.dalreno.molyo.activity.coupon.CouponActiveDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the ID is absent, so the activity's layout
    // must contain all three IDs.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.share_click_view, "field 'share_click_view'");
    // share_click_view is a plain View field, so it is stored without castView.
    target.share_click_view = view;
    view = finder.findRequiredView(source, R.id.toolbar_titleTxtv, "field 'titleTxtv'");
    target.titleTxtv = finder.castView(view, R.id.toolbar_titleTxtv, "field 'titleTxtv'");
  }

  /**
   * After reset the activity must not use these fields until inject runs again.
   */
  @Override public void reset(T target) {
    target.webView = null;
    target.share_click_view = null;
    target.titleTxtv = null;
  }
}
