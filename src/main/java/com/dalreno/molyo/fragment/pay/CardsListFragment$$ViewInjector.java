/*
 * Finds the view with id common_cards_listview in the source and stores it in the fragment's field
 * of that name; reset clears it.
 */
package com.dalreno.molyo.fragment.pay;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class CardsListFragment$$ViewInjector<T extends CardsListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is absent, so the fragment never runs with this field unset.
    view = finder.findRequiredView(source, R.id.common_cards_listview, "field 'common_cards_listview'");
    target.common_cards_listview = finder.castView(view, R.id.common_cards_listview, "field 'common_cards_listview'");
  }

  @Override public void reset(T target) {
    target.common_cards_listview = null;
  }
}
