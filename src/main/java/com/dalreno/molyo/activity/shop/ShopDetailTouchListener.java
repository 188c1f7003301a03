/*
 * Touch listener that calls scheduleRefresh on every touch and returns false, so the view still
 * handles the event.
 */
package com.dalreno.molyo.activity.shop;

import android.view.MotionEvent;
import android.view.View;

class ShopDetailTouchListener implements View.OnTouchListener {

    final ShopDetailActivity activity;

    ShopDetailTouchListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.scheduleRefresh();
        return false;
    }

}
