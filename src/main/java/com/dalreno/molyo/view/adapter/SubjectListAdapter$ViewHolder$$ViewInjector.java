/*
 * Binds the seven view fields of a SubjectListAdapter row holder to child views by id, and clears
 * them. inject looks up each id in source with the Finder and casts it to the field's type. reset
 * nulls every field, so the holder no longer references the row's views.
 */
package com.dalreno.molyo.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class SubjectListAdapter$ViewHolder$$ViewInjector<T extends SubjectListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails through the Finder when the id is missing or the view has the wrong class,
   * so any row layout given to this holder must provide all seven ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgv, "field 'imgv'");
    target.imgv = finder.castView(view, R.id.imgv, "field 'imgv'");
    view = finder.findRequiredView(source, R.id.subject_title_txtv, "field 'subject_title_txtv'");
    target.subject_title_txtv = finder.castView(view, R.id.subject_title_txtv, "field 'subject_title_txtv'");
    view = finder.findRequiredView(source, R.id.subject_subtitle_txtv, "field 'subject_subtitle_txtv'");
    target.subject_subtitle_txtv = finder.castView(view, R.id.subject_subtitle_txtv, "field 'subject_subtitle_txtv'");
    view = finder.findRequiredView(source, R.id.new_flag_imgv, "field 'new_flag_imgv'");
    target.new_flag_imgv = finder.castView(view, R.id.new_flag_imgv, "field 'new_flag_imgv'");
    view = finder.findRequiredView(source, R.id.network_imgv_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.network_imgv_progressbar, "field 'progressBar'");
    // subject_tag_container is a plain View field, so it is assigned without castView. Any view
    // class with that id is accepted.
    view = finder.findRequiredView(source, R.id.subject_tag_container, "field 'subject_tag_container'");
    target.subject_tag_container = view;
    view = finder.findRequiredView(source, R.id.subject_tag_txtv, "field 'subject_tag_txtv'");
    target.subject_tag_txtv = finder.castView(view, R.id.subject_tag_txtv, "field 'subject_tag_txtv'");
  }

  @Override public void reset(T target) {
    target.imgv = null;
    target.subject_title_txtv = null;
    target.subject_subtitle_txtv = null;
    target.new_flag_imgv = null;
    target.progressBar = null;
    target.subject_tag_container = null;
    target.subject_tag_txtv = null;
  }
}
