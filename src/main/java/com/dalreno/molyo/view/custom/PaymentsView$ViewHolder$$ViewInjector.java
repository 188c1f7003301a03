/*
 * Butter Knife injector for PaymentsView.ViewHolder. inject binds the five views of one payment
 * row, found by id in source, to the holder's fields, and reset nulls them again.
 */
package com.dalreno.molyo.view.custom;

import android.view.View;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class PaymentsView$ViewHolder$$ViewInjector<T extends com.dalreno.molyo.view.custom.PaymentsView.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * A missing id, or a view of the wrong type, makes the lookup fail.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The field name logo_imgv differs from its id pay_logo_imgv. The id is what gets looked up;
      // the name appears only in failure messages.
      view = finder.findRequiredView(source, R.id.pay_logo_imgv, "field 'logo_imgv'");
      target.logo_imgv = finder.castView(view, R.id.pay_logo_imgv, "field 'logo_imgv'");
      view = finder.findRequiredView(source, R.id.pay_title_txtv, "field 'pay_title_txtv'");
      target.pay_title_txtv = finder.castView(view, R.id.pay_title_txtv, "field 'pay_title_txtv'");
      view = finder.findRequiredView(source, R.id.pay_subtitle_txtv, "field 'pay_subtitle_txtv'");
      target.pay_subtitle_txtv = finder.castView(view, R.id.pay_subtitle_txtv, "field 'pay_subtitle_txtv'");
      view = finder.findRequiredView(source, R.id.unchecked_imgv, "field 'unchecked_imgv'");
      target.unchecked_imgv = finder.castView(view, R.id.unchecked_imgv, "field 'unchecked_imgv'");
      view = finder.findRequiredView(source, R.id.checked_imgv, "field 'checked_imgv'");
      target.checked_imgv = finder.castView(view, R.id.checked_imgv, "field 'checked_imgv'");
    }

    /**
     * paymentType is left untouched, because it is not an injected field.
     */
    @Override public void reset(T target) {
      target.logo_imgv = null;
      target.pay_title_txtv = null;
      target.pay_subtitle_txtv = null;
      target.unchecked_imgv = null;
      target.checked_imgv = null;
    }
  }
