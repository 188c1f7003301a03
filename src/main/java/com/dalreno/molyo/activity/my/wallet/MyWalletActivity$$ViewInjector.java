/*
 * Binds MyWalletActivity's four view fields to views found by id in the given source, and clears
 * them again on reset. Every lookup is required, so a layout missing any of these ids fails
 * injection with a message naming the field; only the list view is cast to its declared ListView
 * type.
 */
package com.dalreno.molyo.activity.my.wallet;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class MyWalletActivity$$ViewInjector<T extends com.dalreno.molyo.activity.my.wallet.MyWalletActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.all_records_btn = finder.findRequiredView(source, R.id.all_records_btn, "field 'all_records_btn'");
    target.wallet_messages_btn = finder.findRequiredView(source, R.id.wallet_messages_btn, "field 'wallet_messages_btn'");
    target.wallet_messages_red_point = finder.findRequiredView(source, R.id.wallet_messages_red_point, "field 'wallet_messages_red_point'");
    target.common_cards_listview = finder.castView(finder.findRequiredView(source, R.id.common_cards_listview, "field 'common_cards_listview'"), R.id.common_cards_listview, "field 'common_cards_listview'");
  }

  @Override public void reset(T target) {
    target.all_records_btn = null;
    target.wallet_messages_btn = null;
    target.wallet_messages_red_point = null;
    target.common_cards_listview = null;
  }
}
