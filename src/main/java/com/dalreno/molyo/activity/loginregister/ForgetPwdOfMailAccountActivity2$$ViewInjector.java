/*
 * Binds ForgetPwdOfMailAccountActivity2's tips text and open-mail button by id, and sends
 * debounced clicks on the button to gotoOpenEmail. reset nulls both fields.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalreno.molyo.R;

public class ForgetPwdOfMailAccountActivity2$$ViewInjector<T extends ForgetPwdOfMailAccountActivity2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tips text gets no listener and is only stored for the activity.
    view = finder.findRequiredView(source, R.id.email_send_success_tips, "field 'email_send_success_tips'");
    target.email_send_success_tips = finder.castView(view, R.id.email_send_success_tips, "field 'email_send_success_tips'");
    view = finder.findRequiredView(source, R.id.goto_email_btn, "field 'goto_email_btn' and method 'gotoOpenEmail'");
    target.goto_email_btn = finder.castView(view, R.id.goto_email_btn, "field 'goto_email_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        // Runs through the debouncing listener, so a quick double tap opens the URL once.
        target.gotoOpenEmail();
      }
    });
  }

  @Override public void reset(T target) {
    target.email_send_success_tips = null;
    target.goto_email_btn = null;
  }
}
