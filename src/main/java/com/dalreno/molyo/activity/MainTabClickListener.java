/*
 * Click handler for the main screen's tab bar that maps the clicked view's id to a tab index and
 * selects that tab only if it differs from the current one.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.R;

class MainTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any id not listed below selects tab 0; the search view gives 1, discover 2 and my 3.
        int tabIndex = 0;
        switch(v.getId()) {
            case R.id.tab_search_click_view:
                tabIndex = 1;
                break;
            case R.id.tab_discover_click_view:
                tabIndex = 2;
                break;
            case R.id.tab_my_click_view:
                tabIndex = 3;
                break;
        }
        if (tabIndex != activity.currentTab) {
            activity.selectTab(tabIndex);
        }
    }
}
