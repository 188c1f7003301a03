/*
 * Each click on the attached view calls toggleDescExpanded on the detail activity; the listener
 * keeps no state of its own.
 */
package com.dalreno.molyo.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final ActiveDetailActivity activity;

    ActionClickListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleDescExpanded();
    }
}
