/*
 * Looks up the pull-to-refresh list and the empty view in the actives fragment's view, and clears
 * both on reset.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalreno.molyo.R;

public class DiscoverSameCityActivesFragment$$ViewInjector<T extends DiscoverSameCityActivesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'refreshView'");
    // castView converts the found view to the type of the refreshView field, and fails with the
    // field name if the view is of another type.
    target.refreshView = finder.castView(view, R.id.listview, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void reset(T target) {
    target.refreshView = null;
    target.emptyView = null;
  }
}
