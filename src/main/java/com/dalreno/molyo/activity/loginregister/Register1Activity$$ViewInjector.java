/*
 * Binds the first registration screen's seven views onto a Register1Activity and connects its
 * callbacks. The password box gets two listeners: one forwards the Done key and one forwards each
 * finished text change. The visibility toggle, next button and user-agreement link each get a
 * debounced click listener. reset clears all seven fields.
 */
package com.dalreno.molyo.activity.loginregister;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalreno.molyo.R;

public class Register1Activity$$ViewInjector<T extends com.dalreno.molyo.activity.loginregister.Register1Activity> implements butterknife.ButterKnife.Injector<T> {

  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description if the layout has no such id.
    view = finder.findRequiredView(source, R.id.mobile_edit, "field 'mobile_edit'");
    target.mobile_edit = finder.castView(view, R.id.mobile_edit, "field 'mobile_edit'");
    view = finder.findRequiredView(source, R.id.pwd_edit, "field 'pwd_edit', method 'onPasswordEditEditorAction', and method 'onPasswordEditTextChanged'");
    target.pwd_edit = finder.castView(view, R.id.pwd_edit, "field 'pwd_edit'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(
          TextView p0,
          int p1,
          KeyEvent p2
        ) {
          return target.onPasswordEditEditorAction(
            p0,
            p1,
            p2
          );
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        // Only afterTextChanged is forwarded, so the activity sees the final text of each edit;
        // the other two callbacks do nothing.
        @Override
        public void afterTextChanged(Editable p0) {
          target.onPasswordEditTextChanged();
        }
        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }
      });
    view = finder.findRequiredView(source, R.id.show_pwd_view, "field 'show_pwd_view' and method 'togglePwdVisibility'");
    // Plain View fields need no cast, unlike the EditText and Button fields, which go through
    // castView.
    target.show_pwd_view = view;
    // The debouncing listener drops rapid repeat taps, so one tap flips password visibility only
    // once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.togglePwdVisibility();
        }
      });
    view = finder.findRequiredView(source, R.id.show_pwd_view_on, "field 'show_pwd_view_on'");
    target.show_pwd_view_on = view;
    view = finder.findRequiredView(source, R.id.show_pwd_view_off, "field 'show_pwd_view_off'");
    target.show_pwd_view_off = view;
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onNextClick'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    // Debouncing keeps a double tap from starting two mobile-availability checks.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNextClick();
        }
      });
    view = finder.findRequiredView(source, R.id.user_agreement_view, "field 'user_agreement_view' and method 'gotoUserAgreementView'");
    target.user_agreement_view = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gotoUserAgreementView();
        }
      });
  }

  /**
   * Sets every bound field to null, so the activity must not use them after reset until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.mobile_edit = null;
    target.pwd_edit = null;
    target.show_pwd_view = null;
    target.show_pwd_view_on = null;
    target.show_pwd_view_off = null;
    target.next_btn = null;
    target.user_agreement_view = null;
  }
}
