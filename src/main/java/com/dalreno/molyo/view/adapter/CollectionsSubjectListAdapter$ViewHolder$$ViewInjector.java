/*
 * Fills the three annotated view fields of CollectionsSubjectListAdapter.ViewHolder from a row
 * view when ButterKnife.inject is called, and sets them back to null in reset.
 */
package com.dalreno.molyo.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class CollectionsSubjectListAdapter$ViewHolder$$ViewInjector<T extends CollectionsSubjectListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent from the source,
    // so the row layout must contain all three ids. castView then converts each view to its
    // field's type.
    view = finder.findRequiredView(source, R.id.imgv, "field 'imgv'");
    target.imgv = finder.castView(view, R.id.imgv, "field 'imgv'");
    view = finder.findRequiredView(source, R.id.new_flag_imgv, "field 'new_flag_imgv'");
    target.new_flag_imgv = finder.castView(view, R.id.new_flag_imgv, "field 'new_flag_imgv'");
    view = finder.findRequiredView(source, R.id.network_imgv_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.network_imgv_progressbar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.imgv = null;
    target.new_flag_imgv = null;
    target.progressBar = null;
  }
}
