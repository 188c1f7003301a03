/*
 * Binds the six row views of a card list holder from source by id, failing through
 * findRequiredView when any of them is absent. reset sets every field back to null. The text and
 * image views go through castView to their declared field types, while the two buttons are stored
 * as plain View.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class AddCommonCardsAcivity$CardsListAdapter$ViewHolder$$ViewInjector<T extends AddCommonCardsAcivity.CardsListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_category_txtv, "field 'card_category_txtv'");
    target.card_category_txtv = finder.castView(view, R.id.card_category_txtv, "field 'card_category_txtv'");
    view = finder.findRequiredView(source, R.id.cardname_txtv, "field 'cardname_txtv'");
    target.cardname_txtv = finder.castView(view, R.id.cardname_txtv, "field 'cardname_txtv'");
    view = finder.findRequiredView(source, R.id.card_logo_imgv, "field 'card_logo_imgv'");
    target.card_logo_imgv = finder.castView(view, R.id.card_logo_imgv, "field 'card_logo_imgv'");
    view = finder.findRequiredView(source, R.id.card_bg_imgv, "field 'card_bg_imgv'");
    target.card_bg_imgv = finder.castView(view, R.id.card_bg_imgv, "field 'card_bg_imgv'");
    // No cast is needed because add_to_common_card_btn and added_common_card_btn are declared as
    // View, so any view with these ids fits.
    view = finder.findRequiredView(source, R.id.add_to_common_card_btn, "field 'add_to_common_card_btn'");
    target.add_to_common_card_btn = view;
    view = finder.findRequiredView(source, R.id.added_common_card_btn, "field 'added_common_card_btn'");
    target.added_common_card_btn = view;
  }

  @Override public void reset(T target) {
    target.card_category_txtv = null;
    target.cardname_txtv = null;
    target.card_logo_imgv = null;
    target.card_bg_imgv = null;
    target.add_to_common_card_btn = null;
    target.added_common_card_btn = null;
  }
}
