/*
 * Click handler that opens the feedback screen through AppHelper, with no login check, using the
 * context of its MyMoreActivity.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class FeedbackClickListener implements View.OnClickListener {
    final MyMoreActivity activity;

    FeedbackClickListener(MyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppHelper.startFeedback(activity.getContext());
    }
}
