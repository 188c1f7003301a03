/*
 * Opens the other-user screen for the userId of the tapped experience row.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class UserClickListener implements View.OnClickListener {

    final ExperiencesListActivity.ExpeListAdapter adapter;

    UserClickListener(ExperiencesListActivity.ExpeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's tag must hold the row's ViewHolder.
        ExperiencesListActivity.ExpeListAdapter.ViewHolder vh =
                (ExperiencesListActivity.ExpeListAdapter.ViewHolder) v.getTag();
        AppHelper.startOtherUserActivity(adapter.getContext(), vh.item.userId);
    }
}
