/*
 * Fills a message row holder's title, description and time text fields from a row view, each
 * lookup required and cast to the field's type, and nulls them on reset. ViewHolder's constructor
 * triggers this, so every trade message row layout must carry all three ids.
 */
package com.dalreno.molyo.activity.my.wallet;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class WalletMessagesActivity$MessageAdapter$ViewHolder$$ViewInjector<T extends com.dalreno.molyo.activity.my.wallet.WalletMessagesActivity.MessageAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.desc_txtv = finder.castView(finder.findRequiredView(source, R.id.desc_txtv, "field 'desc_txtv'"), R.id.desc_txtv, "field 'desc_txtv'");
    target.title_txtv = finder.castView(finder.findRequiredView(source, R.id.title_txtv, "field 'title_txtv'"), R.id.title_txtv, "field 'title_txtv'");
    target.time_txtv = finder.castView(finder.findRequiredView(source, R.id.time_txtv, "field 'time_txtv'"), R.id.time_txtv, "field 'time_txtv'");
  }

  @Override public void reset(T target) {
    target.desc_txtv = null;
    target.title_txtv = null;
    target.time_txtv = null;
  }
}
