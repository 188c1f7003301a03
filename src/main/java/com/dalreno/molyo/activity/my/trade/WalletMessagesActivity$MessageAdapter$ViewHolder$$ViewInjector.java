/*
 * Binds the title, description and time text views of one message row, using the row view passed
 * as source, so each ViewHolder gets its own references. reset clears them.
 */
package com.dalreno.molyo.activity.my.trade;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class WalletMessagesActivity$MessageAdapter$ViewHolder$$ViewInjector<T extends com.dalreno.molyo.activity.my.trade.WalletMessagesActivity.MessageAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is searched within the same row view, and any missing one aborts the binding for
    // that row.
    view = finder.findRequiredView(source, R.id.desc_txtv, "field 'desc_txtv'");
    target.desc_txtv = finder.castView(view, R.id.desc_txtv, "field 'desc_txtv'");
    view = finder.findRequiredView(source, R.id.title_txtv, "field 'title_txtv'");
    target.title_txtv = finder.castView(view, R.id.title_txtv, "field 'title_txtv'");
    view = finder.findRequiredView(source, R.id.time_txtv, "field 'time_txtv'");
    target.time_txtv = finder.castView(view, R.id.time_txtv, "field 'time_txtv'");
  }

  @Override public void reset(T target) {
    target.desc_txtv = null;
    target.title_txtv = null;
    target.time_txtv = null;
  }
}
