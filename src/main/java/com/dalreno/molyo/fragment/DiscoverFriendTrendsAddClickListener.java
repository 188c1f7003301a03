/*
 * Click handler for the friend-trends add action: a logged-in user goes to the fragment's photo
 * selection, and anyone else is sent to the login screen instead.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class DiscoverFriendTrendsAddClickListener implements View.OnClickListener {

    final DiscoverFriendTrendsFragment fragment;

    DiscoverFriendTrendsAddClickListener(DiscoverFriendTrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppHelper.isLoggedIn(fragment.getAppContext())) {
            fragment.openPhotoSelection();
        } else {
            AppHelper.startLoginActivity(fragment.getAppContext());
        }
    }
}
