/*
 * Binds the search screen's map-mode and list-mode toggles and its toolbar title from the layout
 * when ButterKnife injects the activity, and nulls them on reset. Each view is required, so a
 * missing id fails injection; only the title is cast, to TextView.
 */
package com.dalreno.molyo.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class SearchByFilterActivity$$ViewInjector<T extends SearchByFilterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_mode_view, "field 'map_mode_view'");
    target.map_mode_view = view;
    view = finder.findRequiredView(source, R.id.list_mode_view, "field 'list_mode_view'");
    target.list_mode_view = view;
    view = finder.findRequiredView(source, R.id.toolbar_titleTxtv, "field 'toolbar_titleTxtv'");
    target.toolbar_titleTxtv = finder.castView(view, R.id.toolbar_titleTxtv, "field 'toolbar_titleTxtv'");
  }

  @Override public void reset(T target) {
    target.map_mode_view = null;
    target.list_mode_view = null;
    target.toolbar_titleTxtv = null;
  }
}
