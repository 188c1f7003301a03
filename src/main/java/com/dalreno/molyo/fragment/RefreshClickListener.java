/*
 * Click handler that sends a logged-in user to the fragment's photo selection and anyone else to
 * the login screen.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

/*package*/ class RefreshClickListener implements View.OnClickListener {
    final DiscoverSameCityExperiencesFragment fragment;

    RefreshClickListener(DiscoverSameCityExperiencesFragment discoverSameCityExperiencesFragment) {
        fragment=discoverSameCityExperiencesFragment;
    }

    @Override
    public void onClick(View v) {
        // Login state is read on each click, not when the listener is built, so a login in between
        // takes effect.
        if(AppHelper.isLoggedIn(fragment.getAppContext()))
                fragment.openPhotoSelection();
                else AppHelper.startLoginActivity(fragment.getAppContext());
    }
}
