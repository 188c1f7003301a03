/*
 * Opens the map for the Active captured at construction. Its latitude, longitude, address and
 * title are read from that object at click time and passed to AppHelper.startShopMap.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.util.AppHelper;

class MapClickListener implements View.OnClickListener {

    final ActiveDetailActivity activity;
    final Active active;

    MapClickListener(ActiveDetailActivity activity, Active active) {
        this.activity = activity;
        this.active = active;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startShopMap(activity.getContext(), active.latitude, active.longitude, active.address, active.title);
    }
}
