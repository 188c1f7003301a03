/*
 * Binds the activity's shop_listview and toolbar_titleTxtv fields to their views by id on inject,
 * and sets both back to null on reset.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class ChooseShopByCardActivity$$ViewInjector<T extends ChooseShopByCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its quoted description if its id is absent, so the second
    // field is bound only if the first one succeeds.
    view = finder.findRequiredView(source, R.id.shop_listview, "field 'shop_listview'");
    target.shop_listview = finder.castView(view, R.id.shop_listview, "field 'shop_listview'");
    view = finder.findRequiredView(source, R.id.toolbar_titleTxtv, "field 'toolbar_titleTxtv'");
    target.toolbar_titleTxtv = finder.castView(view, R.id.toolbar_titleTxtv, "field 'toolbar_titleTxtv'");
  }

  @Override public void reset(T target) {
    target.shop_listview = null;
    target.toolbar_titleTxtv = null;
  }
}
