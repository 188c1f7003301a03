/*
 * Binds a shop row holder's txtv field to the R.id.txtv view inside the row passed as source, and
 * sets it back to null on reset.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ChooseShopByCardActivity$ShopListAdapter$ViewHolder$$ViewInjector<T extends ChooseShopByCardActivity.ShopListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtv, "field 'txtv'");
    target.txtv = finder.castView(view, R.id.txtv, "field 'txtv'");
  }

  @Override public void reset(T target) {
    target.txtv = null;
  }
}
