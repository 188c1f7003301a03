/*
 * Butter Knife injector for MemberCardFullView. inject finds six views by id in source, casts each
 * one to the type of its matching field and stores it on the target. reset sets those fields back
 * to null.
 */
package com.dalreno.molyo.view.custom;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class MemberCardFullView$$ViewInjector<T extends com.dalreno.molyo.view.custom.MemberCardFullView> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when an id is missing from source, and castView fails when a view is
     * not of its field's type, so the layout must contain all six ids with matching types.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.star_progress_view, "field 'star_progress_view'");
      target.star_progress_view = finder.castView(view, R.id.star_progress_view, "field 'star_progress_view'");
      view = finder.findRequiredView(source, R.id.card_name_txtv, "field 'card_name_txtv'");
      target.card_name_txtv = finder.castView(view, R.id.card_name_txtv, "field 'card_name_txtv'");
      view = finder.findRequiredView(source, R.id.card_category_txtv, "field 'card_category_txtv'");
      target.card_category_txtv = finder.castView(view, R.id.card_category_txtv, "field 'card_category_txtv'");
      view = finder.findRequiredView(source, R.id.card_bg_imgv, "field 'card_bg_imgv'");
      target.card_bg_imgv = finder.castView(view, R.id.card_bg_imgv, "field 'card_bg_imgv'");
      view = finder.findRequiredView(source, R.id.card_logo_imgv, "field 'card_logo_imgv'");
      target.card_logo_imgv = finder.castView(view, R.id.card_logo_imgv, "field 'card_logo_imgv'");
      view = finder.findRequiredView(source, R.id.card_desc_txtv, "field 'card_desc_txtv'");
      target.card_desc_txtv = finder.castView(view, R.id.card_desc_txtv, "field 'card_desc_txtv'");
    }

    /**
     * This clears only the references; the views themselves stay in the hierarchy.
     */
    @Override public void reset(T target) {
      target.star_progress_view = null;
      target.card_name_txtv = null;
      target.card_category_txtv = null;
      target.card_bg_imgv = null;
      target.card_logo_imgv = null;
      target.card_desc_txtv = null;
    }
  }
