/*
 * First callback of a two-stage chain. Success hands the received string to verifyMobileCode,
 * together with a Register2SendCodeVoidCallback that may later run afterCallback. onFinish hides
 * the progress and ends the countdown state.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.util.AppHelper;

class Register2SendCodeCallback implements AppHelper.Callback<String> {


    final Register2VerifyMobileActivity activity;
    final Runnable afterCallback;

    Register2SendCodeCallback(Register2VerifyMobileActivity activity, Runnable afterCallback) {
        this.activity = activity;
        this.afterCallback = afterCallback;
    }

    @Override
    public void onSuccess(final String inputCode) {
        activity.verifyMobileCode(inputCode,new Register2SendCodeVoidCallback(this));
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
        activity.onCountDownFinished();
    }

}
