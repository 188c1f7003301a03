/*
 * Click handler that only asks the my-tab fragment to open its more screen, with no login check.
 */
package com.dalreno.molyo.fragment;

import android.view.View;

class TabMyRefreshClickListener implements View.OnClickListener {
    final TabMyFragment fragment;

    TabMyRefreshClickListener(TabMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openMoreScreen();
    }
}
