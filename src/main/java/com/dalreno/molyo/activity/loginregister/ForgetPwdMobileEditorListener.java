/*
 * Relays keyboard editor actions from the mobile-number field to the mobile-account activity. The
 * boolean returned tells Android whether the action was consumed, so the activity's return value
 * decides whether default IME handling follows.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.KeyEvent;
import android.widget.TextView;

class ForgetPwdMobileEditorListener implements TextView.OnEditorActionListener {
  final ForgetPwdOfMobileAccountActivity1$$ViewInjector injector;
  final ForgetPwdOfMobileAccountActivity1 target;

  ForgetPwdMobileEditorListener(final ForgetPwdOfMobileAccountActivity1$$ViewInjector injector, final ForgetPwdOfMobileAccountActivity1 target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return target.onMobileEdittextAction(view, actionId, event);
  }
}
