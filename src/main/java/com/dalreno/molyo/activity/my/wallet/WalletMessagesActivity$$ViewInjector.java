/*
 * Binds WalletMessagesActivity's message list field to the ListView with id messages_listview,
 * failing with the field's name if the layout lacks it, and clears the field on reset.
 */
package com.dalreno.molyo.activity.my.wallet;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class WalletMessagesActivity$$ViewInjector<T extends com.dalreno.molyo.activity.my.wallet.WalletMessagesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.messages_listview = finder.castView(finder.findRequiredView(source, R.id.messages_listview, "field 'messages_listview'"), R.id.messages_listview, "field 'messages_listview'");
  }

  @Override public void reset(T target) {
    target.messages_listview = null;
  }
}
