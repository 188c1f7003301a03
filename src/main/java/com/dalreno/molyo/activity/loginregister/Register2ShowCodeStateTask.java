/*
 * Restarts the mobile verify countdown and then shows mobile_code_state_txtv. Because it touches a
 * view, it has to run on the main thread.
 */
package com.dalreno.molyo.activity.loginregister;

import android.view.View;

class Register2ShowCodeStateTask implements Runnable {
    final Register2VerifyMobileActivity activity;

    Register2ShowCodeStateTask(Register2VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restartCountDown();
        activity.mobile_code_state_txtv.setVisibility(View.VISIBLE);

    }

}
