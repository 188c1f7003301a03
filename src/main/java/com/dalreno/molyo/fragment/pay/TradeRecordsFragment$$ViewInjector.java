/*
 * Binds two required views by id from the source, the records list and the swipe-refresh
 * container, and casts each one to its field's type. reset nulls both fields so the fragment keeps
 * no old views.
 */
package com.dalreno.molyo.fragment.pay;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class TradeRecordsFragment$$ViewInjector<T extends TradeRecordsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.records_listview, "field 'records_listview'");
    target.records_listview = finder.castView(view, R.id.records_listview, "field 'records_listview'");
    // Each lookup throws if its id is absent, so both views must exist in the layout.
    view = finder.findRequiredView(source, R.id.swip_refresh_view, "field 'swip_refresh_view'");
    target.swip_refresh_view = finder.castView(view, R.id.swip_refresh_view, "field 'swip_refresh_view'");
  }

  @Override public void reset(T target) {
    target.records_listview = null;
    target.swip_refresh_view = null;
  }
}
