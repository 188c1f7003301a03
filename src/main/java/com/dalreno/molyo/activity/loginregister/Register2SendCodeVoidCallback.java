/*
 * Second stage of the code chain. It reads the activity and afterCallback through the
 * Register2SendCodeCallback it wraps. Success hides the progress and runs afterCallback if it is
 * present. onFinish hides the progress and ends the countdown.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.util.AppHelper;

class Register2SendCodeVoidCallback implements AppHelper.Callback<Void>{
    final Register2SendCodeCallback sendCodeCallback;

    Register2SendCodeVoidCallback(Register2SendCodeCallback sendCodeCallback) {
        this.sendCodeCallback = sendCodeCallback;
    }

    @Override
    public void onSuccess(Void nil) {
        sendCodeCallback.activity.dismissProgress();
        if (sendCodeCallback.afterCallback != null) {
            sendCodeCallback.afterCallback.run();
        }
    }

    @Override
    public void onFinish() {
        sendCodeCallback.activity.dismissProgress();
        sendCodeCallback.activity.onCountDownFinished();
    }
}
