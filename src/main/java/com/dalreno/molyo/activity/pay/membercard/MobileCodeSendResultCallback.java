/*
 * Keeps the mobile number given at construction for subclasses, leaves onSuccess to them, and does
 * nothing in onFinish.
 */
package com.dalreno.molyo.activity.pay.membercard;

import com.dalreno.molyo.util.AppHelper;

/**
 * Told with the mobile number once the server has sent it a code.
 */
abstract class MobileCodeSendResultCallback implements AppHelper.Callback<String> {
    final String mobile;

    MobileCodeSendResultCallback(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public abstract void onSuccess(String mobilenum);

    @Override
    public void onFinish() {
    }
}
