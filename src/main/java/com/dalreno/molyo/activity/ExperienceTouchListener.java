/*
 * Touch listener that restarts the experience image loop on every touch event.
 */
package com.dalreno.molyo.activity;

import android.view.MotionEvent;
import android.view.View;

class ExperienceTouchListener implements View.OnTouchListener {
    final ExperienceDetailActivity activity;
    ExperienceTouchListener(ExperienceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.startImageLoop();
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
