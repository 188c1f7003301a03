/*
 * Binds listview and clear_coupon_click_view of UsableCouponListActivity by layout ID, throwing if
 * either is absent, and sets both to null on reset.
 */
package com.dalreno.molyo.activity.coupon;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class UsableCouponListActivity$$ViewInjector<T extends com.dalreno.molyo.activity.coupon.UsableCouponListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.clear_coupon_click_view, "field 'clear_coupon_click_view'");
    // clear_coupon_click_view is a plain View field, so no cast is needed.
    target.clear_coupon_click_view = view;
  }

  @Override public void reset(T target) {
    target.listview = null;
    target.clear_coupon_click_view = null;
  }
}
