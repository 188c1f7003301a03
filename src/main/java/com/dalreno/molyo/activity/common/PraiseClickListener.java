/*
 * Toggles the like state of a row's experience for logged-in users, and opens the login screen for
 * everyone else.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class PraiseClickListener implements View.OnClickListener {

    final ExperiencesListActivity.ExpeListAdapter adapter;

    PraiseClickListener(ExperiencesListActivity.ExpeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ExperiencesListActivity.ExpeListAdapter.ViewHolder vh =
                (ExperiencesListActivity.ExpeListAdapter.ViewHolder) v.getTag();

        if (AppHelper.isLoggedIn(adapter.getContext())) {
            // 防止用户重复快速点击
            v.setEnabled(false);
            // Sends the opposite of the current praise state. The button stays disabled until
            // PraiseResultListener.onSuccessOrFail enables it again.
            AppHelper.likeExperience(adapter.getContext(), vh.item.id, AppHelper.getAccessToken(), !vh.item.isPraise(),
                    new PraiseResultListener(this, vh, v));
        } else {
            AppHelper.startLoginActivity(adapter.getContext());
        }
    }
}
