package com.dalreno.molyo.activity.common;

import android.view.View;

class DoneClickListener implements View.OnClickListener {

    final MultiImgChooserActivity activity;

    DoneClickListener(MultiImgChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All finishing logic is in the activity's done().
        activity.done();
    }
}
