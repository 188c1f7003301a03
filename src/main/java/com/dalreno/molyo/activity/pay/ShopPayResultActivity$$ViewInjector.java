/*
 * Binds the four alternative state views of ShopPayResultActivity by id as plain Views: success,
 * loading, payment failed and server error. reset nulls them.
 */
package com.dalreno.molyo.activity.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ShopPayResultActivity$$ViewInjector<T extends com.dalreno.molyo.activity.pay.ShopPayResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // None is cast, because the activity only toggles their visibility and looks up children
    // inside them.
    view = finder.findRequiredView(source, R.id.success_view, "field 'success_view'");
    target.success_view = view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.loading_view = view;
    view = finder.findRequiredView(source, R.id.pay_fail_view, "field 'pay_fail_view'");
    target.pay_fail_view = view;
    view = finder.findRequiredView(source, R.id.server_error_view, "field 'server_error_view'");
    target.server_error_view = view;
  }

  @Override public void reset(T target) {
    target.success_view = null;
    target.loading_view = null;
    target.pay_fail_view = null;
    target.server_error_view = null;
  }
}
