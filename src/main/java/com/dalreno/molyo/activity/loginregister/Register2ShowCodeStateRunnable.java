/*
 * Runnable that restarts the verify step's countdown and then shows mobile_code_state_txtv. It
 * touches a view, so it must run on the main thread.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

class Register2ShowCodeStateRunnable implements Runnable {
    final Register2VerifyMobileActivity activity;

    Register2ShowCodeStateRunnable(Register2VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restartCountDown();
        activity.mobile_code_state_txtv.setVisibility(View.VISIBLE);

    }

}
