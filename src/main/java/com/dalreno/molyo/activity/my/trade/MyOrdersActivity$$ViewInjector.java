/*
 * Binds four views of MyOrdersActivity by id: the pager, the tab strip, the wallet-messages button
 * and its red-point indicator. reset nulls all four.
 */
package com.dalreno.molyo.activity.my.trade;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class MyOrdersActivity$$ViewInjector<T extends com.dalreno.molyo.activity.my.trade.MyOrdersActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.viewpagerTabs, "field 'viewpagerTabs'");
    target.viewpagerTabs = finder.castView(view, R.id.viewpagerTabs, "field 'viewpagerTabs'");
    // The button and the red point are held as plain View fields, so they are assigned without
    // castView. A missing id still aborts the whole injection.
    view = finder.findRequiredView(source, R.id.wallet_messages_btn, "field 'wallet_messages_btn'");
    target.wallet_messages_btn = view;
    view = finder.findRequiredView(source, R.id.wallet_messages_red_point, "field 'wallet_messages_red_point'");
    target.wallet_messages_red_point = view;
  }

  /**
   * Releases every bound reference so the activity no longer holds the views.
   */
  @Override public void reset(T target) {
    target.viewpager = null;
    target.viewpagerTabs = null;
    target.wallet_messages_btn = null;
    target.wallet_messages_red_point = null;
  }
}
