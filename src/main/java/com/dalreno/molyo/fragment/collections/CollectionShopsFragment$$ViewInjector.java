/*
 * Binds the shops fragment's list view and empty view from a layout source by id and clears both
 * fields again in reset. Both views are looked up as required, so a layout missing either id fails
 * injection.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class CollectionShopsFragment$$ViewInjector<T extends CollectionShopsFragment>
    implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // castView checks that the found view fits the ListView field before it is assigned.
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = view;
  }

  @Override public void reset(T target) {
    target.listview = null;
    target.empty_view = null;
  }
}
