/*
 * Click handler that opens the shop list of the profile's user, reading the activity's userId at
 * click time.
 */
package com.dalreno.molyo.activity.user;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class CollectedShopsClickListener implements View.OnClickListener {
    final OtherUserActivity activity;
    CollectedShopsClickListener(OtherUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        AppHelper.startUserShopList(activity.getContext(), activity.userId);
    }
}
