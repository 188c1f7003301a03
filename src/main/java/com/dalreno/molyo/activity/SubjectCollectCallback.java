/*
 * Re-enables the collect button once the request finishes and, on success, passes the new collect
 * state to the subject screen.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class SubjectCollectCallback implements AppHelper.Callback<Boolean> {
    final SubjectDetailActivity activity;
    final View view;

    SubjectCollectCallback(SubjectDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
    }

    @Override
    public void onSuccess(Boolean result) {
        // onSuccess re-enables the view itself as well, so it does not depend on onFinish also
        // being called.
        view.setEnabled(true);
        activity.updateCollectState(result);
    }
}
