/*
 * Fills the three view fields of a CouponListAdapter.ViewHolder from an inflated coupon row, and
 * clears them in reset.
 */
package com.dalreno.molyo.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class CouponListAdapter$ViewHolder$$ViewInjector<T extends CouponListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required; a missing one makes inject fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.coupon_fee_txtv, "field 'coupon_fee_txtv'");
    target.coupon_fee_txtv = finder.castView(view, R.id.coupon_fee_txtv, "field 'coupon_fee_txtv'");
    view = finder.findRequiredView(source, R.id.expired_fg_view, "field 'expired_fg_view'");
    // expired_fg_view is typed as a plain View, so it is assigned without castView.
    target.expired_fg_view = view;
    view = finder.findRequiredView(source, R.id.tips_container_view, "field 'tips_container_view'");
    target.tips_container_view = finder.castView(view, R.id.tips_container_view, "field 'tips_container_view'");
  }

  @Override public void reset(T target) {
    target.coupon_fee_txtv = null;
    target.expired_fg_view = null;
    target.tips_container_view = null;
  }
}
