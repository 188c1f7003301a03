/*
 * Binds ForgetPwdOfMobileAccountActivity2's five views by id: the status text, the code input, the
 * resend button, the countdown text and the next button. Editor actions on the code input go to
 * onPasswordEditEditorAction. Clicks on resend go to onResendBtnClick and clicks on next go to
 * onNextBtnClick, each through a debouncing listener. reset nulls every bound field.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalreno.molyo.R;

public class ForgetPwdOfMobileAccountActivity2$$ViewInjector<T extends ForgetPwdOfMobileAccountActivity2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Bound without any listener.
    view = finder.findRequiredView(source, R.id.mobile_code_state_txtv, "field 'mobile_code_state_txtv'");
    target.mobile_code_state_txtv = finder.castView(view, R.id.mobile_code_state_txtv, "field 'mobile_code_state_txtv'");
    view = finder.findRequiredView(source, R.id.mobile_code_edit, "field 'mobile_code_edit' and method 'onPasswordEditEditorAction'");
    target.mobile_code_edit = finder.castView(view, R.id.mobile_code_edit, "field 'mobile_code_edit'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(
          TextView p0,
          int p1,
          KeyEvent p2) {
        // onPasswordEditEditorAction is protected; this call compiles because the injector is in
        // the same package.
        return target.onPasswordEditEditorAction(p0, p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.resend_btn, "field 'resend_btn' and method 'onResendBtnClick'");
    target.resend_btn = finder.castView(view, R.id.resend_btn, "field 'resend_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        // Debounced, so a rapid double tap sends one resend request.
        target.onResendBtnClick();
      }
    });
    // Like the status text, only stored; the activity toggles its visibility.
    view = finder.findRequiredView(source, R.id.count_down_txtv, "field 'count_down_txtv'");
    target.count_down_txtv = finder.castView(view, R.id.count_down_txtv, "field 'count_down_txtv'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onNextBtnClick'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        // Debounced, so one burst of taps submits the code once.
        target.onNextBtnClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.mobile_code_state_txtv = null;
    target.mobile_code_edit = null;
    target.resend_btn = null;
    target.count_down_txtv = null;
    target.next_btn = null;
  }
}
