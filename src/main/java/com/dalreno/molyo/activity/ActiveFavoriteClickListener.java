/*
 * Click handler for an activity's favorite button. A logged-in user gets openActiveUrl with the
 * active's id and true, and anyone else is sent to the login screen.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.util.AppHelper;

class ActiveFavoriteClickListener implements View.OnClickListener{
    final ActiveDetailActivity activity;
    final Active active;
    ActiveFavoriteClickListener(ActiveDetailActivity activity, Active active) {
        this.activity = activity;
        this.active = active;
    }

    @Override
    public void onClick(View v) {
        // Login is checked on each click, not when the listener is built.
        if (AppHelper.isLoggedIn(activity.getContext())) {
            activity.openActiveUrl(active.id, true);
        } else {
            AppHelper.startLoginActivity(activity.getContext());
        }
    }
}
