/*
 * Binds five views of PayOrderDetailActivity by id: the paid-fee text, the order-state text, the
 * container for detail rows, the problem button and the customer-support area. reset sets each
 * back to null.
 */
package com.dalreno.molyo.activity.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class PayOrderDetailActivity$$ViewInjector<T extends com.dalreno.molyo.activity.pay.PayOrderDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payed_fee_txtv, "field 'payed_fee_txtv'");
    target.payed_fee_txtv = finder.castView(view, R.id.payed_fee_txtv, "field 'payed_fee_txtv'");
    view = finder.findRequiredView(source, R.id.items_container, "field 'items_container'");
    target.items_container = finder.castView(view, R.id.items_container, "field 'items_container'");
    view = finder.findRequiredView(source, R.id.order_state_txtv, "field 'order_state_txtv'");
    target.order_state_txtv = finder.castView(view, R.id.order_state_txtv, "field 'order_state_txtv'");
    // The problem button and the support container are plain View fields, so they are assigned
    // without castView. Only the text views and the LinearLayout go through a checked cast.
    view = finder.findRequiredView(source, R.id.problem_btn, "field 'problem_btn'");
    target.problem_btn = view;
    view = finder.findRequiredView(source, R.id.customer_support_container, "field 'customer_support_container'");
    target.customer_support_container = view;
  }

  @Override public void reset(T target) {
    target.payed_fee_txtv = null;
    target.items_container = null;
    target.order_state_txtv = null;
    target.problem_btn = null;
    target.customer_support_container = null;
  }
}
