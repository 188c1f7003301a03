/*
 * Callback given to an AppHelper operation on the mobile verify step. Both outcomes re-enable
 * next_btn, and success also opens the profile screen for the stored mobile number.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.util.AppHelper;

class Register2EnableNextCallback implements AppHelper.Callback<Void> {
    final Register2VerifyMobileActivity activity;
    final String mobile;

    Register2EnableNextCallback(Register2VerifyMobileActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onSuccess(Void nil) {
        activity.next_btn.setEnabled(true);
        activity.openProfileActivity(mobile);
    }

    @Override
    public void onFinish() {
        activity.next_btn.setEnabled(true);
    }

}
