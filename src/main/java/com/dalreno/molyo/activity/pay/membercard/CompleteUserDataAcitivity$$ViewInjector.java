/*
 * Binds the widgets of the user-data completion screen to the matching fields of the target
 * activity by resource id, and sets them back to null again in reset. Each field is looked up once
 * in inject. Fields declared as a widget type go through a cast step. Fields declared as plain
 * View take the found view directly.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalreno.molyo.R;

public class CompleteUserDataAcitivity$$ViewInjector<T extends CompleteUserDataAcitivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is absent from source. castView then converts the view to
   * the field's declared type, so a layout whose widget type differs from the field fails here
   * rather than later.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.count_down_txtv, "field 'count_down_txtv'");
    target.count_down_txtv = finder.castView(view, R.id.count_down_txtv, "field 'count_down_txtv'");
    view = finder.findRequiredView(source, R.id.getmobilecode_btn, "field 'getmobilecode_btn'");
    target.getmobilecode_btn = finder.castView(view, R.id.getmobilecode_btn, "field 'getmobilecode_btn'");
    view = finder.findRequiredView(source, R.id.realname_edit, "field 'realname_edit'");
    target.realname_edit = finder.castView(view, R.id.realname_edit, "field 'realname_edit'");
    view = finder.findRequiredView(source, R.id.birthday_edit, "field 'birthday_edit'");
    target.birthday_edit = finder.castView(view, R.id.birthday_edit, "field 'birthday_edit'");
    // birthday_pick_imgbtn is a plain View field, so the found view is assigned with no cast.
    target.birthday_pick_imgbtn = finder.findRequiredView(source, R.id.birthday_pick_imgbtn, "field 'birthday_pick_imgbtn'");
    view = finder.findRequiredView(source, R.id.mobile_edit, "field 'mobile_edit'");
    target.mobile_edit = finder.castView(view, R.id.mobile_edit, "field 'mobile_edit'");
    view = finder.findRequiredView(source, R.id.mobile_code_edit, "field 'mobile_code_edit'");
    target.mobile_code_edit = finder.castView(view, R.id.mobile_code_edit, "field 'mobile_code_edit'");
    // The two mobile-code container views are plain View fields as well; the activity reads their
    // visibility to decide whether a code must be entered.
    target.mobile_code_state_view = finder.findRequiredView(source, R.id.mobile_code_state_view, "field 'mobile_code_state_view'");
    target.mobile_code_input_view = finder.findRequiredView(source, R.id.mobile_code_input_view, "field 'mobile_code_input_view'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn'");
    target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
  }

  /**
   * Nulls the ten fields set in inject, so the target holds no view references after reset.
   */
  @Override public void reset(T target) {
    target.count_down_txtv = null;
    target.getmobilecode_btn = null;
    target.realname_edit = null;
    target.birthday_edit = null;
    target.birthday_pick_imgbtn = null;
    target.mobile_edit = null;
    target.mobile_code_edit = null;
    target.mobile_code_state_view = null;
    target.mobile_code_input_view = null;
    target.submit_btn = null;
  }
}
