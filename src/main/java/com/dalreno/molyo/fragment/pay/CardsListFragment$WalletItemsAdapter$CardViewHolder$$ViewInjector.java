/*
 * Fills a card row holder's membercard_view by id from the row view, cast to MemberCardFullView,
 * and clears it on reset. ButterKnife.inject in the CardViewHolder constructor leads here.
 */
package com.dalreno.molyo.fragment.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;
import com.dalreno.molyo.view.custom.MemberCardFullView;

public class CardsListFragment$WalletItemsAdapter$CardViewHolder$$ViewInjector<T extends CardsListFragment.WalletItemsAdapter.CardViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.membercard_view, "field 'membercard_view'");
    target.membercard_view = finder.castView(view, R.id.membercard_view, "field 'membercard_view'");
  }

  @Override public void reset(T target) {
    target.membercard_view = null;
  }
}
