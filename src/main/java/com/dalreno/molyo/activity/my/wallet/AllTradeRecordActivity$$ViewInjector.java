/*
 * Binds the activity's records_listview field to the view with the id records_listview in source,
 * failing through findRequiredView when it is absent. reset sets the field back to null.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class AllTradeRecordActivity$$ViewInjector<T extends AllTradeRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.records_listview, "field 'records_listview'");
    target.records_listview = finder.castView(view, R.id.records_listview, "field 'records_listview'");
  }

  @Override public void reset(T target) {
    target.records_listview = null;
  }
}
