/*
 * Click handler that calls openActiveUrl with the active's id and false; unlike the favorite
 * listener, it does no login check before the call.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Active;

class ActiveUnfavoriteClickListener implements View.OnClickListener{
    final ActiveDetailActivity activity;
    final Active active;
    ActiveUnfavoriteClickListener(ActiveDetailActivity activity, Active active) {
        this.activity = activity;
        this.active = active;
    }

    @Override
    public void onClick(View v) {
        activity.openActiveUrl(active.id, false);
    }
}
