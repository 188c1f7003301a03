/*
 * Turns the Void success of AppHelper.Callback into a no-argument onSuccess; onFinish does
 * nothing.
 */
package com.dalreno.molyo.activity.pay.membercard;

import com.dalreno.molyo.util.AppHelper;

/**
 * Told when the server has accepted the SMS code; a refused code is toasted and ends here.
 */
abstract class MobileCodeVerifyCallback implements AppHelper.Callback<Void> {

    public abstract void onSuccess();

    @Override
    public void onSuccess(Void data) {
        // The Void argument is ignored.
        onSuccess();
    }

    @Override
    public void onFinish() {
    }
}
