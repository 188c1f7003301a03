/*
 * Binds the message ListView of WalletMessagesActivity by id and fails if the layout lacks it;
 * reset drops the reference.
 */
package com.dalreno.molyo.activity.my.trade;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class WalletMessagesActivity$$ViewInjector<T extends com.dalreno.molyo.activity.my.trade.WalletMessagesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messages_listview, "field 'messages_listview'");
    // castView checks that the found view fits the field's ListView type, and reports the quoted
    // field name otherwise.
    target.messages_listview = finder.castView(view, R.id.messages_listview, "field 'messages_listview'");
  }

  @Override public void reset(T target) {
    target.messages_listview = null;
  }
}
