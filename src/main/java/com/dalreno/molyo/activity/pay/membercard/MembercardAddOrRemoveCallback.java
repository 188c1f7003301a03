/*
 * Stores the Boolean from onSuccess and hands it to onFinishCall when onFinish runs.
 */
package com.dalreno.molyo.activity.pay.membercard;

import com.dalreno.molyo.util.AppHelper;

/**
 * Told once an add or a removal of a card has finished, whether it went through or not.
 */
abstract class MembercardAddOrRemoveCallback implements AppHelper.Callback<Boolean> {
    /**
     * If onFinish comes without an earlier onSuccess, this stays at its default of false.
     */
    boolean removed;

    public abstract void onFinishCall(boolean removed);

    @Override
    public void onSuccess(Boolean removed) {
        this.removed = removed;
    }

    @Override
    public void onFinish() {
        onFinishCall(removed);
    }
}
