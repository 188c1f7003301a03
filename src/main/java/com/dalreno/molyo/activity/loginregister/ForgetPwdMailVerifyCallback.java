/*
 * Last step of the mail chain. It reaches the activity and address through the
 * ForgetPwdMailSendCallback it was built from. On success it restores the progress and button
 * state, then opens the reset screen with the address and the returned code.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.util.AppHelper;

class ForgetPwdMailVerifyCallback implements AppHelper.Callback<String> {
    final ForgetPwdMailSendCallback sendCallback;

    ForgetPwdMailVerifyCallback(ForgetPwdMailSendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    @Override
    public void onSuccess(String code) {

        sendCallback.activity.dismissProgress();
        sendCallback.activity.next_btn.setEnabled(true);

        sendCallback.activity.openResetActivity(sendCallback.mail, code);

    }

    @Override
    public void onFinish() {


        sendCallback.activity.dismissProgress();
        sendCallback.activity.next_btn.setEnabled(true);

    }
}
