/*
 * Binds the activity's cards_listview field to the view with the id cards_listview in source,
 * failing through findRequiredView when it is absent. reset sets the field back to null.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class AddCommonCardsAcivity$$ViewInjector<T extends AddCommonCardsAcivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cards_listview, "field 'cards_listview'");
    target.cards_listview = finder.castView(view, R.id.cards_listview, "field 'cards_listview'");
  }

  @Override public void reset(T target) {
    target.cards_listview = null;
  }
}
