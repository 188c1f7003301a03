/*
 * Binds ForgetPwdOfMailAccountActivity1's views by id through ButterKnife's Finder. The mail input
 * and next button are stored in the target's fields. Editor actions on the input go to
 * onMobileEdittextAction, and clicks on the button go to onNextClick through a debouncing
 * listener. reset clears both fields.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalreno.molyo.R;

public class ForgetPwdOfMailAccountActivity1$$ViewInjector<T extends ForgetPwdOfMailAccountActivity1> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.mail_edit, "field 'mail_edit' and method 'onMobileEdittextAction'");
    target.mail_edit = finder.castView(view, R.id.mail_edit, "field 'mail_edit'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(
          TextView p0,
          int p1,
          KeyEvent p2) {
        // The target's boolean tells the text view whether the action was consumed.
        return target.onMobileEdittextAction(p0, p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onNextClick'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a burst of taps
    // starts onNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.onNextClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.mail_edit = null;
    target.next_btn = null;
  }
}
