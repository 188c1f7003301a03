/*
 * Binds the five annotated view fields of SubjectDetailActivity's content-row ViewHolder. inject
 * looks up each id in the source view and casts the result to the field's type; reset clears the
 * fields again. The holder's content field is left untouched.
 */
package com.dalreno.molyo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class SubjectDetailActivity$SubjectContentListAdapter$ViewHolder$$ViewInjector<T extends SubjectDetailActivity.SubjectContentListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field in its message, when an id is missing, so
    // every row layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.title_txtv, "field 'titleTxtv'");
    target.titleTxtv = (TextView) finder.castView(view, R.id.title_txtv, "field 'titleTxtv'");
    view = finder.findRequiredView(source, R.id.imgv, "field 'imgv'");
    target.imgv = (ImageView) finder.castView(view, R.id.imgv, "field 'imgv'");
    view = finder.findRequiredView(source, R.id.desc_txtv, "field 'descTxtv'");
    target.descTxtv = (TextView) finder.castView(view, R.id.desc_txtv, "field 'descTxtv'");
    view = finder.findRequiredView(source, R.id.gotoshop_view, "field 'gotoshopView'");
    // gotoshopView is declared as a plain View, so it needs no cast.
    target.gotoshopView = view;
    view = finder.findRequiredView(source, R.id.network_imgv_progressbar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.network_imgv_progressbar, "field 'progressBar'");
  }

  /**
   * Sets every injected field to null so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.titleTxtv = null;
    target.imgv = null;
    target.descTxtv = null;
    target.gotoshopView = null;
    target.progressBar = null;
  }
}
