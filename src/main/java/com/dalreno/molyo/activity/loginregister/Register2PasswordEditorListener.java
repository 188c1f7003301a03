/*
 * Passes editor actions from the password field of the mobile verify step to
 * onPasswordEditEditorAction and returns its result. That result tells Android whether the action
 * was consumed or default handling should follow.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.KeyEvent;
import android.widget.TextView;

class Register2PasswordEditorListener implements TextView.OnEditorActionListener {
  final Register2VerifyMobileActivity$$ViewInjector injector;
  final Register2VerifyMobileActivity target;

  Register2PasswordEditorListener(final Register2VerifyMobileActivity$$ViewInjector injector, final Register2VerifyMobileActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return target.onPasswordEditEditorAction(view, actionId, event);
  }
}
