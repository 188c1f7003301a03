package com.dalreno.molyo.fragment;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

/**
 * Click handler for the search tab header that opens the nearby search from the fragment's app
 * context, with no login or network check.
 */
class TabSearchHeaderClickListener implements View.OnClickListener {
    final TabSearchFragment fragment;

    TabSearchHeaderClickListener(TabSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startNearbySearch(fragment.getAppContext());
    }
}
