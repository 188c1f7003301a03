/*
 * Binds the five form views (countdown text, get-code button, mobile input, code input and submit
 * button) to the activity's fields by id on inject, and sets every one of those fields back to
 * null on reset.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class CompleteMobileAcitivity$$ViewInjector<T extends CompleteMobileAcitivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, and each one fails with its quoted description if the id is
    // missing from the layout, so the first absent id stops the remaining fields from being bound.
    view = finder.findRequiredView(source, R.id.count_down_txtv, "field 'count_down_txtv'");
    target.count_down_txtv = finder.castView(view, R.id.count_down_txtv, "field 'count_down_txtv'");
    view = finder.findRequiredView(source, R.id.getmobilecode_btn, "field 'getmobilecode_btn'");
    target.getmobilecode_btn = finder.castView(view, R.id.getmobilecode_btn, "field 'getmobilecode_btn'");
    view = finder.findRequiredView(source, R.id.mobile_edit, "field 'mobile_edit'");
    target.mobile_edit = finder.castView(view, R.id.mobile_edit, "field 'mobile_edit'");
    view = finder.findRequiredView(source, R.id.mobile_code_edit, "field 'mobile_code_edit'");
    target.mobile_code_edit = finder.castView(view, R.id.mobile_code_edit, "field 'mobile_code_edit'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn'");
    target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
  }

  @Override public void reset(T target) {
    target.count_down_txtv = null;
    target.getmobilecode_btn = null;
    target.mobile_edit = null;
    target.mobile_code_edit = null;
    target.submit_btn = null;
  }
}
