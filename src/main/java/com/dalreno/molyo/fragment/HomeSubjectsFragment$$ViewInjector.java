/*
 * Binds the subjects fragment's list view and swipe-refresh layout onto the target's fields by
 * view id, and sets both back to null in reset.
 */
package com.dalreno.molyo.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class HomeSubjectsFragment$$ViewInjector<T extends com.dalreno.molyo.fragment.HomeSubjectsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The listView field is filled from the all_subject_listview id; if that id is missing,
    // findRequiredView fails with a message naming the field.
    view = finder.findRequiredView(source, R.id.all_subject_listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.all_subject_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swip_refresh_view, "field 'refreshView'");
    target.refreshView = (SwipeRefreshLayout) finder.castView(view, R.id.swip_refresh_view, "field 'refreshView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.refreshView = null;
  }
}
