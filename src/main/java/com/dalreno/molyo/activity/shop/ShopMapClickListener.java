/*
 * Click handler that asks the map activity to open navigation to its stored location and name,
 * reading both when the click happens.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

class ShopMapClickListener implements View.OnClickListener {

    final ShopMapActivity activity;

    ShopMapClickListener(ShopMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openNavigation(activity.location, activity.name);
    }
}
