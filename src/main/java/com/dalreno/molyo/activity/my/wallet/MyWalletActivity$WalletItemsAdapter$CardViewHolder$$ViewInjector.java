/*
 * Fills the four views of a wallet card row holder from a row view, casting each to the holder's
 * declared text or image view type, and nulls them on reset. CardViewHolder's constructor runs
 * this through ButterKnife.inject, so every card row layout must contain all four ids or injection
 * fails, naming the missing field.
 */
package com.dalreno.molyo.activity.my.wallet;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class MyWalletActivity$WalletItemsAdapter$CardViewHolder$$ViewInjector<T extends com.dalreno.molyo.activity.my.wallet.MyWalletActivity.WalletItemsAdapter.CardViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.card_category_txtv = finder.castView(finder.findRequiredView(source, R.id.card_category_txtv, "field 'card_category_txtv'"), R.id.card_category_txtv, "field 'card_category_txtv'");
    target.cardname_txtv = finder.castView(finder.findRequiredView(source, R.id.cardname_txtv, "field 'cardname_txtv'"), R.id.cardname_txtv, "field 'cardname_txtv'");
    target.card_bg_imgv = finder.castView(finder.findRequiredView(source, R.id.card_bg_imgv, "field 'card_bg_imgv'"), R.id.card_bg_imgv, "field 'card_bg_imgv'");
    target.card_logo_imgv = finder.castView(finder.findRequiredView(source, R.id.card_logo_imgv, "field 'card_logo_imgv'"), R.id.card_logo_imgv, "field 'card_logo_imgv'");
  }

  @Override public void reset(T target) {
    target.card_category_txtv = null;
    target.cardname_txtv = null;
    target.card_bg_imgv = null;
    target.card_logo_imgv = null;
  }
}
