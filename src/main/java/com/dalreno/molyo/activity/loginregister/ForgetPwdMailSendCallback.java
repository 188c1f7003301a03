/*
 * Receives the string produced after a mail send and chains a second AppHelper.fetchByIdAndName
 * call for the same address, whose answer goes to ForgetPwdMailVerifyCallback. onFinish hides the
 * progress and re-enables next_btn.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.util.AppHelper;

class ForgetPwdMailSendCallback implements AppHelper.Callback<String> {
    final ForgetPwdOfMailAccountActivity1 activity;
    final String mail;

    ForgetPwdMailSendCallback(ForgetPwdOfMailAccountActivity1 activity, String mail) {
        this.activity = activity;
        this.mail = mail;
    }

    @Override
    public void onSuccess(String idAndName) {
        AppHelper.fetchByIdAndName(activity.getContext(), mail, idAndName, new ForgetPwdMailVerifyCallback(this));
    }

    @Override
    public void onFinish() {

        activity.dismissProgress();
        activity.next_btn.setEnabled(true);

    }
}
