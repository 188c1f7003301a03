/*
 * Click handler that opens the about screen through AppHelper, using the context of the
 * MyMoreActivity it was built with.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class AboutClickListener implements View.OnClickListener {
    final MyMoreActivity activity;

    AboutClickListener(MyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppHelper.startAbout(activity.getContext());
    }
}
