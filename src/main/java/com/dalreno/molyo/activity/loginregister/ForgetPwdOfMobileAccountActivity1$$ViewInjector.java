/*
 * Binds ForgetPwdOfMobileAccountActivity1's three views by id. Editor actions on the mobile input
 * go to onMobileEdittextAction. Clicks on the next button go to onNextClick, and clicks on the
 * switch-to-mail view go to gotoFindPwdOfMailAccount, both through debouncing listeners. reset
 * nulls all three fields.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalreno.molyo.R;

public class ForgetPwdOfMobileAccountActivity1$$ViewInjector<T extends ForgetPwdOfMobileAccountActivity1> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile_edit, "field 'mobile_edit' and method 'onMobileEdittextAction'");
    target.mobile_edit = finder.castView(view, R.id.mobile_edit, "field 'mobile_edit'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(
          TextView p0,
          int p1,
          KeyEvent p2) {
        // The returned boolean tells the text view whether the action was consumed.
        return target.onMobileEdittextAction(p0, p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onNextClick'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.onNextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.findPwdOfMailAccount_view, "field 'findPwdOfMailAccount_view' and method 'gotoFindPwdOfMailAccount'");
    // No castView here because the field is declared as a plain View.
    target.findPwdOfMailAccount_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        // Debounced, so a double tap does not open the mail flow twice.
        target.gotoFindPwdOfMailAccount();
      }
    });
  }

  @Override public void reset(T target) {
    target.mobile_edit = null;
    target.next_btn = null;
    target.findPwdOfMailAccount_view = null;
  }
}
