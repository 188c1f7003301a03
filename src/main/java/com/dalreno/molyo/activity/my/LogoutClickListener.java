/*
 * Forwards a tap on the logout button to MyMoreActivity.logout, which sends the logout request.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final MyMoreActivity activity;

    LogoutClickListener(MyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.logout();
    }
}
